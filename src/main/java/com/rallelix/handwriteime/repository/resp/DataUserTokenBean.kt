/*
 * Wraps a single user token object, which is null until assigned.
 */
package com.rallelix.handwriteime.repository.resp

class DataUserTokenBean {

    var userToken: UserTokenBean? = null
}

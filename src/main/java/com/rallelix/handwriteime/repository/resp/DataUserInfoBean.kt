/*
 * Wraps a single user info object, which is null until assigned.
 */
package com.rallelix.handwriteime.repository.resp

class DataUserInfoBean {

    var userinfo: UserInfoBean? = null
}

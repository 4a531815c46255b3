/*
 * Wraps a list of config entries, which stays null until assigned.
 */
package com.rallelix.handwriteime.repository.resp

class DataConfigBean {

    var config: List<ConfigBean>? = null

}

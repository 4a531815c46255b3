package com.rallelix.handwriteime.repository.resp

class UserTokenBean {
    var token: String? = null
    var refresh_token: String? = null
    var expire_time: Long? = null
}

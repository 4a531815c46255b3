package com.rallelix.handwriteime.repository.resp

/**
 * expire_time is the token's end in unix seconds; the coin amounts are strings.
 */
class UserInfoBean {
    var token: String? = null
    var refresh_token: String? = null
    var expire_time: Long? = null
    var invite_code: String? = null
    var avatar: String? = null
    var gold_coin: String? = null
    var today_gold_coin: String? = null
    var nickname: String? = null
}

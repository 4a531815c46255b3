package com.rallelix.handwriteime.repository.resp

/**
 * type "1" is income, anything else spending.
 */
class GoldRecordBean {
    var day: String? = null
    var name: String? = null
    var detail: String? = null
    var type: String? = null
    var gold_coin: String? = null
}

/*
 * Holds a task reward's fields, each a nullable string defaulting to null.
 */
package com.rallelix.handwriteime.repository.resp

class TaskRewardBean {
    var button_text:String? = null
    var adid:String? = null
    var reward_type:String? = null
    var adunion:String? = null
    var gold_coin:String? = null
}

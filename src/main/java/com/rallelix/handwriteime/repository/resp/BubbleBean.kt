/*
 * Holds one bubble task entry: nullable string fields plus an integer index, each null until set.
 */
package com.rallelix.handwriteime.repository.resp

class BubbleBean {
    var adid:String? = null
    var adunion:String? = null
    var bubble_id:String? = null
    var effective:String? = null
    var enabled:String? = null
    var gold_coin:String? = null
    var index:Int? = null
    var name:String? = null
    var reward_type:String? = null
    var sort:String? = null
}

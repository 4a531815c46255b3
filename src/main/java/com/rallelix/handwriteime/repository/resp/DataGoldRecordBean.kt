/*
 * One page of gold records; has_next_page and last_record drive paging.
 */
package com.rallelix.handwriteime.repository.resp

class DataGoldRecordBean {
    var list: List<GoldRecordBean>? = null
    var has_next_page:Boolean = true
    var last_record:Int? = 0
}

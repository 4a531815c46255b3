/*
 * Loads gold coin records page by page and publishes each page through goldCoinRecordLiveData.
 * That LiveData also holds the paging state: goldCoinRecord reads the last posted page's
 * last_record and has_next_page to decide whether to request and which cursor to send. Failures
 * and the no-more-data case post null, which clears that state.
 */
package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.renlenor.fcore.repository.FBaseViewModel
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.repo.MineRepo
import com.rallelix.handwriteime.repository.resp.DataGoldRecordBean

class GlodDescViewModel: FBaseViewModel() {

    private val mRepoMine: MineRepo by lazy { MineRepo() }

    val goldCoinRecordLiveData: MutableLiveData<DataGoldRecordBean?> by lazy { MutableLiveData() }
    fun goldCoinRecord(isRefresh: Boolean) {
        // A refresh loads when nothing has been paged yet; otherwise only if another page exists
        if(isRefresh && (goldCoinRecordLiveData.value == null || goldCoinRecordLiveData.value?.last_record == 0) || goldCoinRecordLiveData.value?.has_next_page == true){
            // On success the page is posted as is and replaces the previous one, so if it carries
            // last_record 40, the next load-more sends last_record 40 with page_size 20.
            doNetRun({
                val map = hashMapOf<String, Any>().apply {
                    this["token"] = UserHelper.getToken()
                    if(goldCoinRecordLiveData.value != null && !isRefresh){
                        // Loading more sends the previous page's last_record as the cursor; a refresh starts from record 0.
                        this["last_record"] = goldCoinRecordLiveData.value!!.last_record ?: 0
                    }else{
                        this["last_record"] = 0
                    }
                    this["page_size"] = 20
                }
                mRepoMine.goldCoinRecord(map)
            },{ data, code, msg ->
                goldCoinRecordLiveData.postValue(data)
            },{ code, msg ->
                LogUtil.LogPrint("金币记录查询异常：$code——————————$msg")
                goldCoinRecordLiveData.postValue(null)
            })
        }else{
            // Posting null here means no load happened, and observers cannot tell this apart from
            // a failed request.
            LogUtil.LogPrint("金币记录查询异常：没有更多数据")
            goldCoinRecordLiveData.postValue(null)
        }
    }

}

/*
 * Runs three network requests through doNetRun from FBaseService: each builds a parameter map,
 * passes it to a repository created on first use, and hands the result to a plain callback.
 * Category content goes through MainRepo, while the task list and task completion go through
 * TaskRepo. Results reach callers only through the callbacks.
 */
package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.repository.FBaseService
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.repo.MainRepo
import com.rallelix.handwriteime.repository.repo.TaskRepo
import com.rallelix.handwriteime.repository.resp.CategoryContentBean
import com.rallelix.handwriteime.repository.resp.DataTaskBean
import com.rallelix.handwriteime.repository.resp.TaskBean

open class ServiceCoroutineScope : FBaseService() {

    /**
     * Created lazily on first use, then shared by every call on this instance.
     */
    private val mRepoMain: MainRepo by lazy { MainRepo() }

    /****************************************任务逻辑**********************************************/
    private val mTaskRepo: TaskRepo by lazy { TaskRepo() }

    /**
     * 请求内容
     */
    fun categoryContent(categoryId: String, callBack: (List<CategoryContentBean>?,String) -> Unit) {
        doNetRun({
            val rm = HashMap<String, Any>()
            // The token key is added only when the cached token is non-empty, so requests without
            // a logged-in user omit it.
            if (!CacheValue.userToken.isNullOrEmpty()){
                rm["token"] = CacheValue.userToken
            }
            rm["category_id"] = categoryId
            mRepoMain.categoryContent(rm)
        },success = { respBase, code, msg ->
            if (respBase != null){
                callBack(respBase.lists,"")
            }else{
                // A null response and a failed request both yield this same message, so callers
                // cannot tell them apart by the text.
                callBack(null, ResUtil.getStr(R.string.text_srt_nodata_pic))
            }
        }, failed = { i, s ->
            callBack(null, ResUtil.getStr(R.string.text_srt_nodata_pic))
        })
    }


    /**
     * 获取Tasks列表
     */
    fun getTaskList(callBack: (dataBean: DataTaskBean?) -> Unit) {
        doNetRun(
            {
                val rm = HashMap<String, Any>()
                // Unlike categoryContent, the token is always sent and is read from UserHelper
                // rather than CacheValue.
                rm["token"] = UserHelper.getToken()
                mTaskRepo.taskList(rm)
            },
            success = { respBase, code, msg ->
                try {
                    // If the callback itself throws, the exception is caught and the callback runs
                    // a second time with null.
                    if (respBase != null) {
                        callBack(respBase)
                    } else {
                        callBack(null)
                    }
                } catch (e: Exception) {
                    callBack(null)
                }
            },
            failed = { code, msg ->
                callBack(null)
            }
        )
    }

    /**
     * 完成任务
     */
    fun finishTask(taskBean: TaskBean?, callBack: (isOk: Boolean) -> Unit) {
        // No failed handler is passed, so this method itself never calls back with false.
        doNetRun(
            {
                val rm = HashMap<String, Any>()
                rm["token"] = UserHelper.getToken()
                // The string template turns a null task or id into the text "null" rather than
                // leaving the key out.
                rm["task_id"] = "${taskBean?.task_id}"
                LogUtil.LogPrint("完成隐藏任务" + taskBean?.task_id)
                mTaskRepo.finishTask(rm)
            },
            success = { respBase, code, msg ->
                callBack(true)
            })
    }
}

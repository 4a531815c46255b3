package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.resp.BubbleBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean

internal suspend fun TaskViewModel.finishBubbleTaskRequest(bubbleBean: BubbleBean?): FResult<TaskRewardBean> {
    val maps = HashMap<String, Any?>()
    maps["token"] = UserHelper.getToken()
    // A null bubbleBean does not stop the request; bubble_id is then sent as null.
    maps["bubble_id"] = bubbleBean?.bubble_id
    LogUtil.LogPrint("气泡任务上传token")
    return mRepoTask.finishBubbleTask(maps)
}

package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean

internal suspend fun TaskViewModel.finishCheckInTaskRequest(taskBean: TaskBean?): FResult<TaskRewardBean> {
    val maps = HashMap<String, Any?>()
    maps["token"] = UserHelper.getToken()
    // A null taskBean does not stop the check-in request; task_id is then sent as null.
    maps["task_id"] = taskBean?.task_id
    LogUtil.LogPrint("签到任务上传token")
    return mRepoTask.finishCheckinTask(maps)
}

package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.fcore.netService.staus.FResult

import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.resp.TaskRewardBean

import java.util.HashMap

class FinishWatchAdvideoCall(private val adunion: String, private val model: TaskViewModel) {
    suspend fun finishWatchAdvideo(): FResult<TaskRewardBean> {
        val params = HashMap<Any, Any?>()
        // The token is read at call time rather than at construction, so a token refreshed in
        // between is sent.
        params["token"] = UserHelper.getToken()
        params["adunion"] = adunion
        return model.mRepoTask.finishWatchAdvideo(params)
    }
}

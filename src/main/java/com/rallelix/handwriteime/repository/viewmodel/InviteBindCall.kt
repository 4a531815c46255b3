package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.netService.staus.FResult

import java.util.HashMap

class InviteBindCall(private val inviteCode: String, private val model: TaskViewModel) {
    suspend fun inviteBind(): FResult<*> {
        val params = HashMap<Any, Any?>()
        // Reads the cached token, which RefreshTokenSaveAction overwrites after a refresh.
        params["token"] = CacheValue.userToken
        params["invite_code"] = inviteCode
        return model.mRepoTask.inviteBind(params)
    }
}

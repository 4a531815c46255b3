package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.fcore.netService.staus.FResult

import com.rallelix.handwriteime.repository.resp.DataUserTokenBean

import java.util.HashMap

class RefreshTokenCall(private val refreshToken: String, private val model: TaskViewModel) {
    suspend fun refreshToken(): FResult<DataUserTokenBean> {
        val params = HashMap<Any, Any?>()
        // Only the refresh token is sent, and no access token goes with this request.
        params["refresh_token"] = refreshToken
        return model.mRepoTask.refreshToken(params)
    }
}

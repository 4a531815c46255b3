package com.rallelix.handwriteime.repository.viewmodel

import cn.renlenor.database.DataBaseManager
import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.gson.FGsonUtil
import cn.renlenor.fcore.tools.LogUtil

import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import com.rallelix.handwriteime.repository.resp.DataUserTokenBean

import kotlinx.coroutines.CoroutineScope

class RefreshTokenSaveAction(private val data: DataUserTokenBean?, private val model: TaskViewModel) {
    suspend fun save(scope: CoroutineScope) {
        // toString turns a null token into the text "null", so CacheValue never holds a Kotlin
        // null.
        CacheValue.userToken = data?.userToken?.token.toString()
        val entity = DataBaseManager.db.getCacheDao()
            .getCache("userInfoDBId")
        val userInfo = FGsonUtil.fromJson(entity?.value, DataUserInfoBean::class.java)
        userInfo?.userinfo?.token = data?.userToken?.token
        userInfo?.userinfo?.refresh_token = data?.userToken?.refresh_token
        userInfo?.userinfo?.expire_time = data?.userToken?.expire_time
        // Only the nested userinfo is written back, not the outer bean it was read from.
        val userInfoJson = FGsonUtil.toJsonWithNullField(userInfo?.userinfo)
        val cacheEntity = CacheEntity("userInfoDBId", userInfoJson)
        DataBaseManager.db.getCacheDao().insertCache(cacheEntity)
        // Only whether a token came back is logged, never the token itself
        LogUtil.LogPrint("刷新返回token:" + (if (data?.userToken?.token == null) "null" else "***"))
        // This is posted only after the cache row is written.
        model.refreshTokenLiveData.postValue("success")
    }
}

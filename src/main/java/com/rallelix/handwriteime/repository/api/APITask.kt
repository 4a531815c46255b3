/*
 * Retrofit endpoints for login, invite binding, the task list, token refresh, and completing
 * tasks, check-ins, ad videos and bubble tasks. Every call is a form-encoded POST whose fields
 * come from the caller's map, so the caller sets the field names and values. The four completion
 * calls share TaskRewardBean as their reply, while inviteBind leaves its data untyped.
 */
package com.rallelix.handwriteime.repository.api

import cn.renlenor.fcore.netService.entity.FBaseEntity
import com.rallelix.handwriteime.repository.resp.DataTaskBean
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import com.rallelix.handwriteime.repository.resp.DataUserTokenBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Stops Kotlin from writing Map<String, Any> as a wildcard type in the Java signatures, which
 * Retrofit inspects when it builds each call.
 */
@JvmSuppressWildcards
interface APITask {

    //登录
    @FormUrlEncoded
    @POST("v1/user/login")
    suspend fun login(@FieldMap dataMap: Map<String, Any>): FBaseEntity<DataUserInfoBean>

    //绑定 邀请码
    @FormUrlEncoded
    @POST("v1/invite/bind")
    suspend fun inviteBind(@FieldMap dataMap: Map<String, Any>): FBaseEntity<Any>

    //任务列表
    @FormUrlEncoded
    @POST("v1/task/index")
    suspend fun taskList(@FieldMap dataMap: Map<String, Any>): FBaseEntity<DataTaskBean>


    //刷新token
    @FormUrlEncoded
    @POST("v1/user/refreshToken")
    suspend fun refreshToken(@FieldMap dataMap: Map<String, Any>): FBaseEntity<DataUserTokenBean>


    //完成任务
    @FormUrlEncoded
    @POST("v1/task/finishTask")
    suspend fun finishTask(@FieldMap dataMap: Map<String, Any>): FBaseEntity<TaskRewardBean>

    //签到
    @FormUrlEncoded
    @POST("v1/task/finishCheckin")
    suspend fun finishCheckinTask(@FieldMap dataMap: Map<String, Any>): FBaseEntity<TaskRewardBean>

    //观看视频
    @FormUrlEncoded
    @POST("v1/task/finishWatchAdvideo")
    suspend fun finishWatchAdvideo(@FieldMap dataMap: Map<String, Any>): FBaseEntity<TaskRewardBean>

    //完成水泡任务
    @FormUrlEncoded
    @POST("v1/task/finishBubble")
    suspend fun finishBubbleTask(@FieldMap dataMap: Map<String, Any>): FBaseEntity<TaskRewardBean>
}

/*
 * Retrofit endpoints for the user's detail and gold coin record; both post caller-built form
 * fields and are read through MineRepo.
 */
package com.rallelix.handwriteime.repository.api

import cn.renlenor.fcore.netService.entity.FBaseEntity
import com.rallelix.handwriteime.repository.resp.DataGoldRecordBean
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Keeps wildcard generics out of the Java signatures that Retrofit reads for the Map parameters.
 */
@JvmSuppressWildcards
interface APIMine {

    @FormUrlEncoded
    @POST("v1/user/detail")
    suspend fun userGold(@FieldMap dataMap: Map<String, Any>): FBaseEntity<DataUserInfoBean>

    @FormUrlEncoded
    @POST("v1/user/goldCoinRecord")
    suspend fun goldCoinRecord(@FieldMap dataMap: Map<String, Any>): FBaseEntity<DataGoldRecordBean>


}

/*
 * Declares the Retrofit endpoints for app configuration and expression categories. Each suspend
 * call returns the server's FBaseEntity wrapper, which MainRepo unwraps by its code.
 */
package com.rallelix.handwriteime.repository.api

import cn.renlenor.fcore.netService.entity.FBaseEntity
import com.rallelix.handwriteime.repository.resp.DataCategoryContentBean
import com.rallelix.handwriteime.repository.resp.DataCategoryTypeBean
import com.rallelix.handwriteime.repository.resp.DataConfigBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@JvmSuppressWildcards
interface APIMain {


    @GET("v1/app/config")
    suspend fun config(): FBaseEntity<DataConfigBean>

    @POST("v1/expression/category")
    suspend fun categoryType(): FBaseEntity<DataCategoryTypeBean>


    /**
     * Form-encoded, so each dataMap entry is sent as a POST body field, and Retrofit rejects null
     * keys or values.
     */
    @FormUrlEncoded
    @POST("v1/expression/lists")
    suspend fun categoryContent(@FieldMap dataMap: Map<String, Any>): FBaseEntity<DataCategoryContentBean>

}

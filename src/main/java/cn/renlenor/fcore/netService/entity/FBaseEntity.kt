/*
 * Pairs a typed payload, read by Gson from the JSON key data, with code and message passed to
 * FSuperEntity.
 */
package cn.renlenor.fcore.netService.entity

import com.google.gson.annotations.SerializedName

class FBaseEntity<DATA>(
        @SerializedName("data")
        var data: DATA
        , code: Int
        , message: String?
) : FSuperEntity(code, message)

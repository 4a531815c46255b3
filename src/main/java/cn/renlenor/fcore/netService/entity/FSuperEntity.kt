package cn.renlenor.fcore.netService.entity

import com.google.gson.annotations.SerializedName

/**
 * Envelope fields of every server reply: code 0 is success, message is the server's text.
 */
open class FSuperEntity(
        @SerializedName("code")
        var code: Int,
        @SerializedName("message")
        var message: String?
)

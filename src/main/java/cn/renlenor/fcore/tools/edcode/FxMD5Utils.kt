package cn.renlenor.fcore.tools.edcode

import java.security.MessageDigest

object FxMD5Utils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    @JvmStatic
    fun getMD5String(str: String): String {
        return MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}

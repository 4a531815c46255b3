package cn.renlenor.fcore.tools.edcode

import android.util.Base64
import cn.renlenor.fcore.tools.LogUtil
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the request parameter "_params": AES/CBC/PKCS5Padding with a 16-byte key and IV, the
 * cipher text as URL-safe Base64 without padding or line breaks, so it can go raw into a URL or a
 * form body. The server decrypts with the same key.
 */
object FxAesUtils {
    private const val AES_KEY = "YOUR_AES_KEY_128"
    private const val AES_IV = "YOUR_AES_IV_0000"

    /**
     * Null for null input or when encryption fails.
     */
    @JvmStatic
    fun encrypt(content: String?): String? {
        content ?: return null
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(AES_KEY.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(AES_IV.toByteArray(Charsets.UTF_8))
            )
            val bytes = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } catch (e: Exception) {
            LogUtil.LogPrint(e.toString())
            null
        }
    }
}

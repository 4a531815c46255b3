package cn.renlenor.fcore.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object FGsonUtil {
    private val gson: Gson = Gson()
    private val gsonWithNull: Gson = GsonBuilder().serializeNulls().create()

    /**
     * JSON without the fields that are null; null when src can't be written.
     */
    @JvmStatic
    fun toJsonFilterNullField(src: Any?): String? {
        return try {
            gson.toJson(src)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * JSON that keeps null fields as null.
     */
    @JvmStatic
    fun toJsonWithNullField(src: Any?): String {
        return gsonWithNull.toJson(src)
    }

    /**
     * Null for null or empty JSON; throws on malformed JSON.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }
}

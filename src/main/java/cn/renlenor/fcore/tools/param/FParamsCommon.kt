/*
 * Builds request parameters for HTTP calls. It parses a query string into a map, joins a map
 * sorted by key, and fills header fields with app and device info plus an MD5 signature over the
 * query, a nonce and a seconds timestamp. The maps are single shared instances, so each call
 * returns the same object and later calls overwrite earlier results.
 */
package cn.renlenor.fcore.tools.param

import android.os.Build
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.tools.DeviceUtil
import cn.renlenor.fcore.tools.edcode.FxMD5Utils

class FParamsCommon {
    companion object {

        /**
         * 签名加密秘钥
         */
        private const val SIGNATURE_SECRET = "YOUR_SIGNATURE_SECRET"

        // 扩展参数用于扩充不同业务的参数
         private val extParams: MutableMap<String, String> = mutableMapOf()

        // 公共请求参数
        private val commonParams: MutableMap<String, String> = mutableMapOf()

        // 请求头参数
        private val headerParams: MutableMap<String, String> = mutableMapOf()

        /**
         * 添加扩展参数
         */
        fun addExtParams(key: String, value: String) {
            extParams.put(key, value)
        }

        /**
         * 初始化基础公共参数
         */
        fun getBaseParams(): MutableMap<String, String> {
            // Because the shared map is cleared and returned, the next parseParams call empties a
            // map returned earlier.
            commonParams.clear()
            return commonParams
        }

        /**
         * 初始化请求头参数
         */
        fun getBaseHeaderParams(paramsStr: String?): MutableMap<String, String> {
            var headerParamsStr = ""
            if (paramsStr.isNullOrEmpty()) {
                headerParamsStr = ""
            } else {
                // With paramsStr "a=1" the signed prefix is "_params=a=1"; null or empty adds
                // nothing.
                headerParamsStr = "_params=$paramsStr"
            }
            val nonce = DeviceUtil.getUuid()
            // Milliseconds are divided by 1000, so 1700000000999 ms gives "1700000000".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            // 初始化不变长的公共请求参数 平台,版本,系统版本,设备型号,市场渠道
            headerParams.put("platform", "android")
            // app版本号
            val pm = AppContext.getPackageManager()
            // A missing package throws here, and nothing in this method catches it.
            val versionName = pm.getPackageInfo(AppContext.getPackageName(), 0).versionName
            headerParams.put("appversion", versionName)
            // android [版本号]
            val systemVersion = "android ${Build.VERSION.RELEASE}"
            headerParams.put("system", systemVersion)
            // 设备型号
            headerParams.put("device", Build.MODEL)
            // oaid
            headerParams.put("deviceId", CacheValue.oaid ?: "")
            // 市场渠道
            headerParams.put("channel", CacheValue.channel ?: "")

            // 业务参数（url参数） + 随机数 + 时间戳 + 固定秘钥
            val signatureStr = "$headerParamsStr${nonce}$timestamp$SIGNATURE_SECRET"
            // md5 加密
            val signature = FxMD5Utils.getMD5String(signatureStr)
            // The signature covers only the query prefix, nonce, timestamp and secret, not the
            // other header fields.
            headerParams.put("signature", signature)
            // 随机字符串
            headerParams.put("nonce", nonce)
            // 时间戳，秒单位
            headerParams.put("timestamp", timestamp)
            return headerParams
        }

        fun parseParams(paramsStr: String?): MutableMap<String, String> {
            val params = getBaseParams()
            if (!paramsStr.isNullOrEmpty()) {
                val nParamsStr = paramsStr.split("&")
                nParamsStr.forEach {
                    // limit = 2 keeps any later '=' in the value, so "k=a=b" maps k to "a=b" and a
                    // bare "k" maps to "".
                    val item = it.split("=", limit = 2)
                    // Empty segments from "&&" or a trailing "&" are skipped, and a repeated key
                    // keeps its last value.
                    if (it.isNotEmpty()) params[item[0]] = item.getOrElse(1) { "" }
                }
            }
            return params
        }

        /**
         * 参数进行排序
         */
        fun sortParams(params: MutableMap<String, String>?): String {
            var keys = params?.keys?.sorted()
            val result = StringBuilder()
            keys?.forEach {
                // {b=2, a=1} becomes "a=1&b=2" once the trailing '&' is removed; a null or empty
                // map gives "".
                result.append(it).append("=").append(params?.get(it)).append("&")
            }
            // 去掉末尾的 "&"
            if (result.isNotEmpty()) {
                result.deleteCharAt(result.length - 1)
            }
            return result.toString()
        }
    }
}

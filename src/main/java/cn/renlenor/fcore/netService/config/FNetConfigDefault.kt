/*
 * Supplies fallback network settings through mutable fields that the INetConfig getters read on
 * each access; timeouts are in milliseconds, so REQUEST_OUTTIME is 10 × 1000 = 10000 ms.
 */
package cn.renlenor.fcore.netService.config

internal object FNetConfigDefault:INetConfig {

    var logOpen = false
    var BASE_URL = "http://api.example/"

    var REQUEST_OUTTIME = 10 * 1000.toLong()

    var DOWNLOAD_OUTTIME = 15 * 1000.toLong()

    var UPLOAD_OUTTIME = 15 * 1000.toLong()

    override val requestTimeOut: Long get() = REQUEST_OUTTIME

    override val downLoadTimeOut: Long get() = DOWNLOAD_OUTTIME

    override val uploadTimeOut: Long get() = UPLOAD_OUTTIME

    override val baseUrl: String get() = BASE_URL

    override val isLogOpen: Boolean get() = logOpen
}

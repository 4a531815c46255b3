package cn.renlenor.fcore.netService.config

/**
 * Network settings read by FBaseRetrofitClient when it builds a client; timeouts in milliseconds.
 */
interface INetConfig {
    val requestTimeOut: Long
    val downLoadTimeOut: Long
    val uploadTimeOut: Long
    val baseUrl: String
    val isLogOpen: Boolean
}

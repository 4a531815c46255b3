package cn.renlenor.fcore.netService.interceptor.i

/**
 * Sees the text of each successful reply from the base host.
 */
interface INetResposeObserver {
    fun observerResponse(response: String)
}

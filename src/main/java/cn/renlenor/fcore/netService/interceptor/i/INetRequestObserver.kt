package cn.renlenor.fcore.netService.interceptor.i

/**
 * Sees a request's parameters as plain JSON, before they are encrypted.
 */
interface INetRequestObserver {
    fun observerRequest(params: String?)
}

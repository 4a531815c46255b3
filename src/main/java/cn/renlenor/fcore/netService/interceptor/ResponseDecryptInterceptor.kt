/*
 * Reads the body of each successful response for the configured host in full, hands its text to
 * the observer and replaces the body with the same text trimmed, keeping the content type. Other
 * responses, and any failure while reading, return the response unchanged.
 */
package cn.renlenor.fcore.netService.interceptor

import cn.renlenor.fcore.netService.imp.FDefaultAPIClient
import cn.renlenor.fcore.netService.interceptor.i.INetResposeObserver
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

internal class ResponseDecryptInterceptor(var responseObserver: INetResposeObserver?
) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // Only the request's scheme and host are taken, and the test is whether baseUrl starts
        // with them, so requests to any path or port on baseUrl's host are handled.
        val url = (request.url.scheme
                + "://"
                + request.url.host).trim()
        //当前特定的请求不拦截
        if (!FDefaultAPIClient.getConfig().baseUrl.startsWith(url)) {
            return response;
        }
        if (response.isSuccessful) {
            val body = response.body
            if (body != null) {
                try {
                    val source = body.source()
                    // Buffers the whole body so it can be read in one piece; reading from a clone
                    // leaves the source's buffer unconsumed.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    var charset = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    val resData = buffer.clone().readString(charset)
                    resData?.let {
                        responseObserver?.observerResponse(it)
                        val responseBody = ResponseBody.create(contentType, it.trim())
                        response = response.newBuilder().body(responseBody).build()
                    }
                } catch (e: Exception) {

                }
            }
        }
        return response
    }
}

/*
 * Rewrites outgoing requests whose URL, without its query, starts with the configured baseUrl. The
 * parameters are collected into a map, turned into JSON without null fields, shown to the
 * observer, passed through FxAesUtils.encrypt and attached as _params: in the query for GET and
 * DELETE, or as the only field of a replaced FormBody. addHeaders then sets the header pairs from
 * FParamsCommon. Exceptions in these steps are caught, and the request proceeds as it stood at
 * that point.
 */
package cn.renlenor.fcore.netService.interceptor

import android.text.TextUtils
import cn.renlenor.fcore.gson.FGsonUtil
import cn.renlenor.fcore.netService.imp.FDefaultAPIClient
import cn.renlenor.fcore.netService.interceptor.i.INetRequestObserver
import cn.renlenor.fcore.tools.edcode.FxAesUtils
import cn.renlenor.fcore.tools.param.FParamsCommon
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

internal class RequestEncryptInterceptor(
        var netRequestObserver: INetRequestObserver?
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var charset = Charset.forName("UTF-8")
        val method = request.method.lowercase(Locale.ROOT).trim()
        // The query is left out, so scheme, host, a port other than the scheme's default, and path
        // are compared against baseUrl.
        val url = (request.url.scheme
                + "://"
                + request.url.host
                + (if (request.url.port != HttpUrl.defaultPort(request.url.scheme)) ":${request.url.port}" else "")
                + request.url.encodedPath).trim()

        //当前特定的请求不拦截
        if (!url.startsWith(FDefaultAPIClient.getConfig().baseUrl)) {
            return chain.proceed(request)
        }
        if (method == "get" || method == "delete") {
            // Without a query only headers are added, built from null, and the observer is not
            // called.
            if (request.url.encodedQuery != null) {
                try {
                    val paramsStr = request.url.encodedQuery
                    val paramsMap = FParamsCommon.parseParams(paramsStr)
                    var newParamsStr = FGsonUtil.toJsonFilterNullField(paramsMap)
                    netRequestObserver?.observerRequest(newParamsStr)

                    newParamsStr = FxAesUtils.encrypt(newParamsStr)

                    // The third argument replaces the whole URL, so the original query is dropped
                    // and _params becomes the only query parameter.
                    request = addHeaders(newParamsStr, request, "$url?_params=${newParamsStr}")

                } catch (e: Exception) {
                    // request is reassigned only by the line above, so a failure proceeds with it
                    // untouched and without headers.
                    return chain.proceed(request)
                }

            } else {
                request = addHeaders(null, request)
            }
            return chain.proceed(request)
        } else {
            //post拦截
            val requestBody = request.body
            if (requestBody != null) {
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(charset)
                    // The top-level type is compared, so any multipart body passes through
                    // unchanged.
                    val subtype = contentType.type.lowercase(Locale.ROOT)
                    if (subtype == "multipart") {
                        return chain.proceed(request)
                    }
                }
                try {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    var paramsStr = buffer.readString(charset)
                    paramsStr = paramsStr!!.trim()
                    // A body that is blank after trimming gets only the headers, built from null.
                    if (paramsStr.isNotEmpty()) {
                        val oldRequestBuilder = request.newBuilder()
                        // A form body is read field by field, each name and value decoded on its
                        // own, so an encoded & or = stays in its value. Other bodies are not decoded.
                        val paramsMap = if (requestBody is FormBody) FParamsCommon.getBaseParams().apply {
                            // A field that shares a key with an entry getBaseParams already
                            // returned replaces that entry.
                            for (i in 0 until requestBody.size) put(requestBody.name(i), requestBody.value(i))
                        } else FParamsCommon.parseParams(paramsStr)
                        var newParamsStr = FGsonUtil.toJsonFilterNullField(paramsMap)
                        netRequestObserver?.observerRequest(newParamsStr)
                        newParamsStr = FxAesUtils.encrypt(newParamsStr)
                        // A null from encrypt sends the original request on, unchanged.
                        newParamsStr ?: return chain.proceed(request)
                        // Other non-multipart bodies keep their content and only gain headers
                        // built from newParamsStr.
                        if (request.body is FormBody) {
                            val newFormBody: FormBody?
                            val formBuilder = FormBody.Builder()
                            formBuilder.addEncoded("_params", newParamsStr)
                            newFormBody = formBuilder.build()
                            oldRequestBuilder.method(request.method, newFormBody)
                        }
                        request = oldRequestBuilder.build()
                        request = addHeaders(newParamsStr, request)
                    } else {
                        request = addHeaders(null, request)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return chain.proceed(request)
                }
            } else {
                try {
                    // With no body the observer receives an empty string.
                    netRequestObserver?.observerRequest("")
                    request = addHeaders(null, request)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return chain.proceed(request)
                }
            }
            return chain.proceed(request)
        }

    }

    /**
     * 添加请求头
     */
    private fun addHeaders(paramsStr: String?, request: Request, url: String = ""): Request {
        // Pairs with an empty name or a null or empty value are skipped; header replaces any
        // existing value of the same name.
        val paramHeaderNameValue = FParamsCommon.getBaseHeaderParams(paramsStr)
        val newBuilder = request.newBuilder()
        for ((key, value) in paramHeaderNameValue) {
            if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                newBuilder.header(key, value)
            }
        }
        // The empty default keeps the request's own URL.
        return if (TextUtils.isEmpty(url)) {
            newBuilder.build()
        } else newBuilder.url(url).build()
    }


}

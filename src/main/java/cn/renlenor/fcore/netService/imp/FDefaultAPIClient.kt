/*
 * Holds one app-wide Retrofit client, built lazily from the config and observers set by the
 * chained setters before the first getApiService call. The interceptors added in handleBuilder
 * keep the observers they got then, and they read getConfig on every request to choose which URLs
 * to handle.
 */
package cn.renlenor.fcore.netService.imp

import cn.renlenor.fcore.netService.base.FBaseRetrofitClient
import cn.renlenor.fcore.netService.config.FNetConfigDefault
import cn.renlenor.fcore.netService.config.INetConfig
import cn.renlenor.fcore.netService.interceptor.RequestEncryptInterceptor
import cn.renlenor.fcore.netService.interceptor.ResponseDecryptInterceptor
import cn.renlenor.fcore.netService.interceptor.i.INetRequestObserver
import cn.renlenor.fcore.netService.interceptor.i.INetResposeObserver
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object FDefaultAPIClient : FBaseRetrofitClient() {

    private var config: INetConfig? = null
    private var netRequestObserver: INetRequestObserver? = null
    private var netResponseObserver: INetResposeObserver? = null
    /**
     * Built once, so timeouts, base URL and observers set after the first getApiService call do
     * not reach it.
     */
    private val mRetrofitClient: Retrofit by lazy {
        createRetrofitClient()
    }

    fun initClient(config: INetConfig): FDefaultAPIClient {
        this.config = config
        return this
    }

    fun setRequestObserver(observer: INetRequestObserver): FDefaultAPIClient {
        netRequestObserver = observer
        return this
    }

    fun setResponseObserver(observer: INetResposeObserver): FDefaultAPIClient {
        netResponseObserver = observer
        return this
    }

    /**
     * Public so the interceptors can read baseUrl; the fallback is stored and stays until
     * initClient replaces it.
     */
    public override fun getConfig(): INetConfig {
        if(config == null){
            config = FNetConfigDefault
        }
        return config!!
    }

    /**
     * OkHttp runs these in the order added, so logging sees the request as
     * RequestEncryptInterceptor rewrote it and the response as ResponseDecryptInterceptor rebuilt
     * it.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {
        // 网络拦截
        builder.addInterceptor(RequestEncryptInterceptor(netRequestObserver))
        if (getConfig().isLogOpen) {
            val logInterceptor = createLogInterceptor()
            builder.addInterceptor(logInterceptor)
        }
        builder.addInterceptor(ResponseDecryptInterceptor(netResponseObserver))
    }

    private fun createLogInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    fun <API> getApiService(clazz: Class<API>): API {
        return mRetrofitClient.create(clazz)
    }
}

/*
 * Builds a Retrofit instance over an OkHttp client whose connect, write and read timeouts come, in
 * milliseconds, from the subclass's INetConfig, with Gson conversion and the config's base URL.
 */
package cn.renlenor.fcore.netService.base

import cn.renlenor.fcore.netService.config.INetConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class FBaseRetrofitClient {
    /**
     * Each read builds a new client from the current config.
     */
    private val okHttpClient: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(getConfig().requestTimeOut, TimeUnit.MILLISECONDS)
            builder.writeTimeout(getConfig().uploadTimeOut, TimeUnit.MILLISECONDS)
            builder.readTimeout(getConfig().downLoadTimeOut, TimeUnit.MILLISECONDS)
            // Called after the timeouts are set, so a subclass can still change them.
            handleBuilder(builder)
            return builder.build()
        }

    fun createRetrofitClient(): Retrofit {
        val builder = Retrofit.Builder()
        builder.client(okHttpClient)
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.baseUrl(getConfig().baseUrl)
        return builder.build()
    }

    protected abstract fun getConfig(): INetConfig

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)
}

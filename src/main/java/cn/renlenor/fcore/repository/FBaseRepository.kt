/*
 * Gives repositories an API lookup plus helpers for suspending work. doIO runs a block on the IO
 * dispatcher, doNet turns a server envelope into an FResult, and requestNetWithTimeOut limits how
 * long a result-producing block may run. Both doNet and requestNetWithTimeOut first wait dataDelay
 * ms. With the defaults, doNet nested inside requestNetWithTimeOut therefore waits 200 + 200 ms,
 * and the inner 200 ms counts against the 10000 ms timeout.
 */
package cn.renlenor.fcore.repository

import cn.renlenor.fcore.netService.config.NET_PARSE_ERROR_CODE
import cn.renlenor.fcore.netService.exception.ServerErrorException
import cn.renlenor.fcore.netService.exception.ServerTimeOutException
import cn.renlenor.fcore.netService.imp.FDefaultAPIClient
import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.netService.entity.FBaseEntity
import cn.renlenor.fcore.tools.LogUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

//处理doNet 获取网络数据，doIO、requestNetWithTimeOut 数据处理和结合使用
abstract class FBaseRepository: IBaseRepository {

    override fun <API> getApi(clazz: Class<API>): API {
        // Service instances for the given interface class come from FDefaultAPIClient.
        return FDefaultAPIClient.getApiService(clazz)
    }

    suspend fun <T> doIO(block:suspend () -> T) = withContext(Dispatchers.IO){
        block()
    }

    /** 解包请求
     * @param dataDelay 请求延迟，可省略
     * @param block 请求回调
     * @return FResult对象
     * */
    suspend fun <T> doNet(dataDelay:Long = 200,block: suspend () -> FBaseEntity<T>): FResult<T> {
        return try {
            delay(dataDelay)
            val response = block()
            // Only code 0 counts as success. For example, code 401 becomes an Error that wraps
            // ServerErrorException and keeps that same code and message.
            if (response.code == 0) {
                FResult.Success(response.data,response.code,response.message)
            } else {
                FResult.Error(ServerErrorException(response.code,response.message),response.code,response.message)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of the cancellation
            // being turned into an Error.
            throw e
        } catch (e: Exception) {
            // Any other exception thrown by the delay or the block maps to code 1001.
            LogUtil.LogPrint(e.toString())
            FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
        }
    }

    suspend fun <T>  requestNetWithTimeOut(dataDelay:Long = 200, timeMillis:Long = 10000,block: suspend () -> FResult<T>): FResult<T> {
        delay(dataDelay)
        //withTimeout 超时会抛出异常(TimeoutCancellationException) 所以需要try catch
        //如果想超时不影响后续代码，使用withTimeoutOrNull
        val result = withTimeoutOrNull(timeMillis) {
            block()
        }
        val serverTimeOutException = ServerTimeOutException()
        // A null from withTimeoutOrNull means time ran out. With timeMillis 10000, a block still
        // running after 10 s becomes an Error with code 1001 and the exception's own message.
        return result ?: FResult.Error(serverTimeOutException,1001,serverTimeOutException.message)
    }
}

/*
 * Runs suspend work for an input-method service on one coroutine scope tied to the service's
 * lifetime, and passes each outcome to caller-supplied callbacks. The three helpers cover general
 * background work, network calls that return FResult, and cache lookups that return a CacheEntity.
 * All of them launch on the same Main-based scope, so their callbacks run on the main thread
 * unless a helper switches context. onDestroy cancels every job still running.
 */
package cn.renlenor.fcore.repository

import android.inputmethodservice.InputMethodService

import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.netService.config.NET_OTHER_ERROR_CODE
import cn.renlenor.fcore.netService.exception.ServerErrorException
import cn.renlenor.fcore.netService.exception.ServerTimeOutException
import cn.renlenor.fcore.netService.staus.FResult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class FBaseService : InputMethodService() {


    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope or the other jobs running
     * beside it.
     */
    private val mServiceJob = SupervisorJob()

    private val mServiceScope = CoroutineScope(Dispatchers.Main + mServiceJob)


    /**
     * 异步线程运行代码块
     * 默认异步运行在IO线程
     * startBlock在主线程运行
     * */
    fun <T> doAsyncRun(
        startBlock: suspend () -> Unit = {},
        ioBlock: suspend () -> T,
        resultBlock: suspend (T) -> Unit = {},
        errorBlock: suspend (ex: Exception) -> Unit = {},
        complete: suspend (res: T?) -> Unit = {},
    ) {
        mServiceScope.launch {
            withContext(Dispatchers.Main) {
                startBlock()
            }
            var res: T? = null
            try {
                withContext(Dispatchers.IO) {
                    // res is only set if ioBlock returns, so when it throws, res stays null and
                    // complete receives null from the finally block.
                    res = ioBlock()
                }
                // The cast is needed because res is declared T?; when T is itself nullable, a null
                // result still reaches resultBlock.
                @Suppress("UNCHECKED_CAST")
                resultBlock(res as T)
            } catch (ex: Exception) {
                errorBlock(ex)
            } finally {
                complete(res)
            }
        }
    }

    /**
     * Net请求运行代码块
     * success和failed回调和complete回调在主线程运行
     * */
    fun <T> doNetRun(
        block: suspend () -> FResult<T>,
        success: suspend (res: T, code: Int, msg: String?) -> Unit = { res, code, msg -> },
        failed: suspend (code: Int, msg: String?) -> Unit = { code, msg -> },
        complete: suspend () -> Unit = {},
    ) {
        mServiceScope.launch {
            try {
                // block runs on Main unless it switches dispatcher itself.
                val result = block()
                if (result is FResult.Success) {
                    success(result.data, result.code, result.message)
                } else if (result is FResult.Error) {
                    failed(result.code, result.message)
                }
            } catch (ex: Exception) {
                // Cancellation is rethrown so a job cancelled by onDestroy is not reported through
                // failed; complete still runs in finally.
                if (ex is CancellationException) throw ex
                // A ServerErrorException keeps its own code, a timeout maps to 1001, and anything
                // else maps to NET_OTHER_ERROR_CODE.
                when (ex) {
                    is ServerErrorException -> failed(ex.code, ex.message)
                    is ServerTimeOutException -> failed(
                        1001,
                        ex.message ?: "Connection server timeout"
                    )
                    else -> failed(NET_OTHER_ERROR_CODE, ex.message ?: "unknown error")
                }
            } finally {
                complete()
            }
        }
    }

    /**
     * 数据查询
     * 结果在主线程中回调
     * */
    fun <T : Any> doDbRun(
        block: suspend () -> CacheEntity?,
        success: (String) -> Unit = {},
        failed: (String) -> Unit = {}
    ) {
        mServiceScope.launch {
            try {
                val res = block()
                // An entity whose value is empty is treated the same as no entity and goes to
                // failed.
                if (res != null && res.value.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        success(res.value)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        failed("未查询到数据")
                    }
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    failed("数据库查询出错")
                }
            }
        }
    }

    override fun onDestroy() {
        try {
            // Cancelling before super.onDestroy stops pending callbacks from running after the
            // service is destroyed.
            mServiceScope.cancel()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }
}

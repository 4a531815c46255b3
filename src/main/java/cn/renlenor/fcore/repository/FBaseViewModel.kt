/*
 * A base ViewModel whose three helpers launch suspend work in viewModelScope and pass the outcome
 * to caller callbacks, so the work is cancelled with the ViewModel. doAsyncRun wraps a block run
 * on the IO dispatcher with start, result, complete and error hooks. doNetRun turns an FResult, or
 * a thrown exception, into a success or failed call and always ends with complete. doDbRun reads a
 * CacheEntity on IO and reports its value, or a fixed message, on Main.
 */
package cn.renlenor.fcore.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.netService.config.NET_OTHER_ERROR_CODE
import cn.renlenor.fcore.netService.exception.ServerErrorException
import cn.renlenor.fcore.netService.exception.ServerTimeOutException
import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.tools.LogUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class FBaseViewModel: ViewModel() {

    /**
     * Async run tools
     * 异步执行一个方法
     */
    fun <T> doAsyncRun(
        startBlock: suspend () -> Unit = {},
        ioBlock:suspend () -> T,
        resultBlock:suspend (T) -> Unit = {},
        errorBlock:suspend (Exception) -> Unit = {},
        complete: suspend (T) -> Unit = {}
    ){
        // Only ioBlock moves to IO; startBlock and the other callbacks run on viewModelScope's own
        // dispatcher.
        viewModelScope.launch {
            try {
                startBlock()
                // run the work off the main thread, then hand the result back
                val result = withContext(Dispatchers.IO) {
                    ioBlock()
                }
                // An exception from startBlock, ioBlock, resultBlock or complete jumps to
                // errorBlock, so complete runs only when everything before it succeeded.
                resultBlock(result)
                complete(result)
            } catch (e: Exception) {
                errorBlock(e)
            }
        }
    }

    /**
     * Async data repo run
     * 网络请求工具的封装
     *
     */
    fun <T> doNetRun(
        block:suspend ()-> FResult<T>,
        success:suspend (data:T,code:Int,message:String?)-> Unit = { _:T,_:Int,_:String? -> },
        failed:suspend (code:Int,message:String?)-> Unit = { _:Int, _:String? -> },
        complete: suspend () -> Unit = {},
    ) {
        viewModelScope.launch {
            try {
                block().let {
                    when(it){
                        //if model is success
                        is FResult.Success ->{
                            success(it.data, it.code, it.message)
                        }
                        //If model is error
                        is FResult.Error ->{
                            LogUtil.LogPrint("请求返回：code:${it.code} message:${it.message}")
                            failed(it.code,it.message)
                        }
                        else -> {}
                    }
                }
            }catch (e:Exception){
                // Rethrowing cancellation lets the coroutine stop instead of reporting it through
                // failed, while finally still calls complete.
                if (e is CancellationException) throw e
                when(e){
                    is ServerErrorException -> {
                        failed(e.code, e.message)
                    }

                    is ServerTimeOutException ->{
                        // A timeout always reports code 1001, with a default message when the
                        // exception carries none.
                        failed(1001, e.message?:"Connection server timeout")
                    }

                    else -> {
                        failed(NET_OTHER_ERROR_CODE, e.message?:"unknown error")
                    }
                }
            }finally {
                // Runs after success, after failed, and on cancellation.
                complete()
            }
        }
    }

    /**
     * 数据库的执行
     */
    fun doDbRun(
        block:suspend ()->CacheEntity?,
        success:(String)-> Unit = {},
        failed:(String)->Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val entity = block()
                // A null entity and an entity with an empty value are both treated as no data and
                // reach failed.
                if (entity != null && entity.value.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        success(entity.value)
                    }
                }else{
                    withContext(Dispatchers.Main) {
                        failed("未查询到数据")
                    }
                }
            } catch (e: Exception) {
                // The exception itself is dropped; failed receives only a fixed text.
                withContext(Dispatchers.Main) {
                    failed("数据库查询出错")
                }
            }
        }
    }

}

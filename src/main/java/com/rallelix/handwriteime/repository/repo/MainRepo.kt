/*
 * Wraps the APIMain calls as FResult values: each method pauses, gets the service from the
 * inherited getApi, calls it and sorts the reply by its code. Code 0 gives Success with data, code
 * and message, and any other code gives Error holding a ServerErrorException. Thrown exceptions
 * other than cancellation give Error with NET_PARSE_ERROR_CODE.
 */
package com.rallelix.handwriteime.repository.repo

import cn.renlenor.fcore.netService.config.NET_PARSE_ERROR_CODE
import cn.renlenor.fcore.netService.exception.ServerErrorException
import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.repository.FBaseRepository
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.repository.api.APIMain
import com.rallelix.handwriteime.repository.resp.DataCategoryContentBean
import com.rallelix.handwriteime.repository.resp.DataCategoryTypeBean
import com.rallelix.handwriteime.repository.resp.DataConfigBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class MainRepo : FBaseRepository() {


    suspend fun config(): FResult<DataConfigBean> {
        try {
            // The 200 ms delay is a suspension point; if the coroutine was already cancelled it
            // throws CancellationException, which the catch block rethrows.
            delay(200)
            val api = getApi(APIMain::class.java)
            val entity = api.config()
            // Only 0 counts as success; for example, a reply with code 401 becomes
            // Error(ServerErrorException(401, message), 401, message).
            if (entity.code == 0) {
                return FResult.Success(entity.data, entity.code, entity.message)
            } else {
                return FResult.Error(ServerErrorException(entity.code, entity.message), entity.code, entity.message)
            }
        } catch (e: Exception) {
            // Catching Exception would otherwise swallow coroutine cancellation, so it is rethrown
            // to let the caller's scope stop.
            if (e is CancellationException) throw e
            LogUtil.LogPrint(e.toString())
            // Network and parsing failures both land here with the same code and fixed message,
            // and the exception itself is kept in the Error.
            return FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
        }
    }


    suspend fun categoryType(): FResult<DataCategoryTypeBean> {
        try {
            delay(200)
            val api = getApi(APIMain::class.java)
            val entity = api.categoryType()
            if (entity.code == 0) {
                return FResult.Success(entity.data, entity.code, entity.message)
            } else {
                return FResult.Error(ServerErrorException(entity.code, entity.message), entity.code, entity.message)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            LogUtil.LogPrint(e.toString())
            return FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
        }

    }


    suspend fun categoryContent(params: HashMap<String, Any>): FResult<DataCategoryContentBean> {
        try {
            delay(200)
            val api = getApi(APIMain::class.java)
            val entity = api.categoryContent(params)
            if (entity.code == 0) {
                return FResult.Success(entity.data, entity.code, entity.message)
            } else {
                return FResult.Error(ServerErrorException(entity.code, entity.message), entity.code, entity.message)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            LogUtil.LogPrint(e.toString())
            return FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
        }

    }
}

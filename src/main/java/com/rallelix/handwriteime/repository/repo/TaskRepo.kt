/*
 * Wraps task-related server calls in suspend functions that wait 200 ms, get an APITask client
 * from the base repository, call the matching endpoint and turn the response envelope into an
 * FResult. A response code of 0 becomes Success carrying the data, code and message. Any other
 * code becomes Error around a ServerErrorException with the same code and message. Exceptions
 * other than cancellation are logged and folded into an Error, so callers get a result rather than
 * a throw. The methods hold no state of their own, need no call order and call getApi on every
 * invocation.
 */
package com.rallelix.handwriteime.repository.repo

import cn.renlenor.fcore.netService.config.NET_PARSE_ERROR_CODE
import cn.renlenor.fcore.netService.exception.ServerErrorException
import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.repository.FBaseRepository
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.repository.api.APITask
import com.rallelix.handwriteime.repository.resp.DataTaskBean
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import com.rallelix.handwriteime.repository.resp.DataUserTokenBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Extends FBaseRepository, which supplies getApi; every method below follows the same wait,
 * request and map steps.
 */
class TaskRepo : FBaseRepository(){

    /**
     * Passes params unchanged to the login endpoint and yields DataUserInfoBean on success.
     */
    suspend fun login(params: HashMap<String, Any>): FResult<DataUserInfoBean> = try {
        // Suspends for 200 ms before each request; if the coroutine is cancelled during this wait,
        // the CancellationException is rethrown below.
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.login(params)
        // 数据处理/输出
        if (entity.code==0) {
            // For example, code 0 with message m gives Success(data, 0, m); entity.data is passed
            // as received and is not checked for null here.
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            // For example, code 5 with message m gives Error(ServerErrorException(5, m), 5, m), so
            // callers can read the server's code from either the result or the exception.
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        // CancellationException is an Exception, so without this rethrow the catch would swallow
        // it and the cancelled coroutine would go on with an Error result instead of stopping.
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        // Any other exception thrown while waiting, building the client or sending the request is
        // reported as code 1001 with one fixed message. The original exception is kept, so its
        // type, not the code, tells this case apart from a server-side error.
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }

    /**
     * Same flow as login, sending params to the token refresh endpoint and yielding
     * DataUserTokenBean on success.
     */
    suspend fun refreshToken(params: HashMap<String, Any>): FResult<DataUserTokenBean> = try {
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.refreshToken(params)
        // 数据处理/输出
        if (entity.code==0) {
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }

    /**
     * Same flow, yielding DataTaskBean from the task list endpoint.
     */
    suspend fun taskList(params: HashMap<String, Any>): FResult<DataTaskBean> = try {
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.taskList(params)
        // 数据处理/输出
        if (entity.code==0) {
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }

    /**
     * Same flow for the check-in endpoint; it shares the TaskRewardBean result type with the three
     * methods that follow.
     */
    suspend fun finishCheckinTask(params: HashMap<String, Any>): FResult<TaskRewardBean> = try {
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.finishCheckinTask(params)
        // 数据处理/输出
        if (entity.code==0) {
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }

    /**
     * Same flow and TaskRewardBean result, sent to the bubble task endpoint.
     */
    suspend fun finishBubbleTask(params: HashMap<String, Any>): FResult<TaskRewardBean> = try {
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.finishBubbleTask(params)
        // 数据处理/输出
        if (entity.code==0) {
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }

    /**
     * Same flow and TaskRewardBean result, sent to the general finish-task endpoint.
     */
    suspend fun finishTask(params: HashMap<String, Any>): FResult<TaskRewardBean> = try {
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.finishTask(params)
        // 数据处理/输出
        if (entity.code==0) {
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }

    /**
     * Same flow and TaskRewardBean result, sent to the ad video endpoint.
     */
    suspend fun finishWatchAdvideo(params: HashMap<String, Any>): FResult<TaskRewardBean> = try {
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.finishWatchAdvideo(params)
        // 数据处理/输出
        if (entity.code==0) {
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }

    /**
     * Typed FResult<Any>, so whatever entity.data holds is handed to the caller unchanged and any
     * cast is left to them.
     */
    suspend fun inviteBind(params: HashMap<String, Any>): FResult<Any> = try {
        delay(200)
        // 构建API
        val api = getApi(APITask::class.java)
        // 发起请求
        val entity = api.inviteBind(params)
        // 数据处理/输出
        if (entity.code==0) {
            FResult.Success(entity.data, entity.code, entity.message)
        } else {
            FResult.Error(
                ServerErrorException(entity.code, entity.message),
                entity.code,
                entity.message
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 输出日志
        LogUtil.LogPrint(e.toString())
        // As in every method here, local failures share one code and message, so only the
        // exception's type separates them.
        FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
    }


}

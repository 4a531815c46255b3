/*
 * Follows the same pattern as MainRepo for APIMine: each call waits 200 ms, posts the caller's
 * params, and turns the FBaseEntity reply into FResult.Success on code 0 or FResult.Error
 * otherwise. Exceptions other than CancellationException are logged and reported with
 * NET_PARSE_ERROR_CODE.
 */
package com.rallelix.handwriteime.repository.repo

import cn.renlenor.fcore.netService.config.NET_PARSE_ERROR_CODE
import cn.renlenor.fcore.netService.exception.ServerErrorException
import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.repository.FBaseRepository
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.repository.api.APIMine
import com.rallelix.handwriteime.repository.resp.DataGoldRecordBean
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class MineRepo : FBaseRepository() {


    /**
     * 用户金币流水
     */
    suspend fun goldCoinRecord(params: HashMap<String, Any>): FResult<DataGoldRecordBean> {
        try {
            delay(200)
            // getApi comes from FBaseRepository and is called on every request rather than kept in
            // a field.
            val api = getApi(APIMine::class.java)
            // The HashMap goes straight to the form fields, so a null key or value makes Retrofit
            // throw, which ends in the catch below as a NET_PARSE_ERROR_CODE error.
            val entity = api.goldCoinRecord(params)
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

    suspend fun userGold(params: HashMap<String, Any>): FResult<DataUserInfoBean> {
        try {
            delay(200)
            val api = getApi(APIMine::class.java)
            val entity = api.userGold(params)
            if (entity.code == 0) {
                return FResult.Success(entity.data, entity.code, entity.message)
            } else {
                return FResult.Error(ServerErrorException(entity.code, entity.message), entity.code, entity.message)
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling the caller's scope still stops this call instead of
            // returning an Error.
            if (e is CancellationException) throw e
            LogUtil.LogPrint(e.toString())
            return FResult.Error(e, NET_PARSE_ERROR_CODE, "本地数据异常")
        }
    }

}

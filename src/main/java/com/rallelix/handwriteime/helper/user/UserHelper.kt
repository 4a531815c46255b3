package com.rallelix.handwriteime.helper.user

import cn.renlenor.database.DataBaseManager
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.gson.FGsonUtil
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import com.rallelix.handwriteime.repository.resp.UserInfoBean

/**
 * The logged-in user, as login stored it in the Room row "userInfoDBId".
 */
object UserHelper {

    private suspend fun storedUser(): UserInfoBean? = try {
        DataBaseManager.db.cacheDao.getCache("userInfoDBId")?.let {
            FGsonUtil.fromJson(it.value, DataUserInfoBean::class.java)?.userinfo
        }
    } catch (e: Exception) {
        null
    }

    /**
     * The token in memory, taken from the stored user after a restart; "" when nobody is logged in.
     */
    suspend fun getToken(): String {
        if (CacheValue.userToken.isEmpty()) {
            storedUser()?.token?.let { CacheValue.userToken = it }
        }
        return CacheValue.userToken
    }

    /**
     * Answers "1" with no stored user, "0" while its token is valid, and once it has expired the
     * refresh token ("" if there is none). The stored token goes back into CacheValue.
     */
    suspend fun checkLogin(callBack: (String) -> Unit) {
        val user = storedUser()
        val token = user?.token
        if (user == null || token.isNullOrEmpty()) {
            callBack("1")
            return
        }
        CacheValue.userToken = token
        CacheValue.inviteCode = user.invite_code ?: ""
        if ((user.expire_time ?: 0L) > System.currentTimeMillis() / 1000) {
            callBack("0")
        } else {
            callBack(user.refresh_token ?: "")
        }
    }
}

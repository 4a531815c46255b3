/*
 * Loads the user's info from a local cache entry and the user's gold from a network call,
 * publishing each result through its own LiveData. Each load hands a helper three lambdas: one
 * produces the data, one posts the parsed user info, and one posts null.
 */
package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.renlenor.database.DataBaseManager
import cn.renlenor.fcore.gson.FGsonUtil
import cn.renlenor.fcore.repository.FBaseViewModel
import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.repo.MineRepo
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import com.rallelix.handwriteime.repository.resp.UserInfoBean
import java.util.HashMap

class MineViewModel: FBaseViewModel() {

    private val mRepoMine by lazy {
        MineRepo()
    }

    val userInfoLiveData by lazy {
        MutableLiveData<UserInfoBean>()
    }

    fun getUserInfo() {
        doDbRun({
            // Cache rows are looked up by the fixed key "userInfoDBId", and the next lambda parses
            // the result as JSON.
            DataBaseManager.db.cacheDao.getCache("userInfoDBId")
        },{
            val bean = FGsonUtil.fromJson(it,DataUserInfoBean::class.java)
            // Only the nested userinfo field is published, not the wrapper bean.
            userInfoLiveData.postValue(bean.userinfo)
        },{
            // When the cache read fails, observers get null.
            userInfoLiveData.postValue(null)
        })
    }

    /********金币查询************/

    val userGoldLiveData by lazy {
        MutableLiveData<UserInfoBean>()
    }

    fun getUserGold() {
        doNetRun({
            val params = HashMap<String, Any>().apply {
                // The request carries just the login token from UserHelper, under the key "token".
                this["token"] = UserHelper.getToken()
            }
            mRepoMine.userGold(params)
        },{ d,_,_ ->
            d?.let {
                userGoldLiveData.postValue(it.userinfo)
            } ?: kotlin.run {
                userGoldLiveData.postValue(null)
            }
        },{ _,_ ->
            userGoldLiveData.postValue(null)
        })
    }
}

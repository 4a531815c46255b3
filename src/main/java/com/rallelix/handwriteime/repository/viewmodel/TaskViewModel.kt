/*
 * Runs the task center's network calls through the base class's doNetRun and publishes every
 * outcome on a LiveData field for the UI to observe. getTaskList fills the task and bubble lists.
 * finishCheckInTask, completeBubbleTask and getBubbleTask then read those lists' current values,
 * so they only find data after getTaskList has delivered. Reward fields from finish responses are
 * copied onto the same bean objects, which are then reposted. login and refreshToken keep the
 * token in CacheValue and in the database cache row keyed "userInfoDBId".
 */
package com.rallelix.handwriteime.repository.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.renlenor.database.DataBaseManager
import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.gson.FGsonUtil
import cn.renlenor.fcore.repository.FBaseViewModel
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.repo.TaskRepo
import com.rallelix.handwriteime.repository.resp.BubbleBean
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean
import kotlinx.coroutines.launch

/**
 * Each public method starts at most one request and reports only through LiveData. The fields are
 * created lazily, so an observer and a later post share the same instance once it is first
 * touched.
 */
class TaskViewModel : FBaseViewModel(){
    //任务接口仓库
    private val mRepoTask by lazy { TaskRepo() }

    //任务列表liveData
    val taskBeanListLiveData by lazy { MutableLiveData<List<TaskBean>>() }

    //气泡任务列表liveData
    val bubbleTaskBeanListLiveData by lazy { MutableLiveData<List<BubbleBean>>() }

    //签到任务liveData
    val signInTaskBeanListLiveData by lazy { MutableLiveData<TaskBean>() }

    //任务状态LiveData
    val taskBeanStatusLiveData by lazy { MutableLiveData<TaskBean>() }

    //气泡任务状态LiveData
    val bubbleTaskStatusLiveData by lazy { MutableLiveData<BubbleBean>() }

    //气泡任务完成状态LiveData
    val bubbleTaskItemStatusLiveData by lazy { MutableLiveData<BubbleBean>() }

    //登录状态LiveData
    val loginStatusLiveData by lazy { MutableLiveData<String>() }

    //刷新Token LiveData
    val refreshTokenLiveData by lazy { MutableLiveData<String>() }

    //看完广告获取返回值
    val finishWatchAdvideoResult by lazy { MutableLiveData<TaskRewardBean?>() }

    //刷新任务列表
    val refreshtaskBeanListLiveData by lazy { MutableLiveData<Boolean>() }

    //获取任务列表及气泡任务
    fun getTaskList() {
        doNetRun({
            val params = HashMap<String, Any>()
            //参数
            val token = UserHelper.getToken()
            // The token is read when the request block runs, so a token stored by login or
            // refreshToken just before is picked up.
            params.put("token", token)
            mRepoTask.taskList(params)
        }, { it, code, message ->
            try {
                if (it != null) {
                    // A null or empty task_list leaves taskBeanListLiveData holding its earlier
                    // value, but bubble_task is posted even when empty. A null response, a thrown
                    // exception or a request failure posts null to both lists.
                    if (it!!.task_list != null && (it.task_list?.isEmpty() == false))
                        taskBeanListLiveData.postValue(it?.task_list)
                    if (it.bubble_task != null)
                        bubbleTaskBeanListLiveData.postValue(it.bubble_task)
                } else {
                    taskBeanListLiveData.postValue(null)
                    bubbleTaskBeanListLiveData.postValue(null)
                }
            } catch (e: Exception) {
                taskBeanListLiveData.postValue(null)
                bubbleTaskBeanListLiveData.postValue(null)
            }
        }, { code, message ->
            taskBeanListLiveData.postValue(null)
            bubbleTaskBeanListLiveData.postValue(null)
        })
    }

    //完成签到任务
    fun finishCheckInTask() {
        // This reads the value last applied to the LiveData. A postValue still queued for the main
        // thread is not visible yet, so calling this right after getTaskList may find no list.
        val taskBean = getCheckInTask(taskBeanListLiveData.value)
        // The request is sent only when has_completion is the literal string "false" and display
        // is not 0. A null taskBean fails the equals test and reaches the else branch, which posts
        // null. For example, has_completion "true" sends nothing and reposts the bean unchanged.
        if (TextUtils.equals(
                taskBean?.has_completion,
                "false"
            ) && (taskBean?.display != 0)
        ) {
            doNetRun({
                val params = HashMap<String, Any>()
                params.put("token", UserHelper.getToken())
                params.put("union", "${taskBean?.union}")
                mRepoTask.finishTask(params)
            }, { result, code, message ->
                // The reward goes onto the check-in task; a non-empty reward_type marks success.
                taskBean?.reward_type = result?.reward_type
                taskBean?.gold_coin = result?.gold_coin
                taskBean?.adid = result?.adid
                taskBean?.adunion = result?.adunion
                signInTaskBeanListLiveData.postValue(taskBean)
            }, { code, messgage ->
                LogUtil.LogPrint("签到任务code:${code} ——message${messgage}")
                // On failure the bean is posted without reward fields, so observers receive a bean
                // in every outcome.
                signInTaskBeanListLiveData.postValue(taskBean)
            })
        }else{
            signInTaskBeanListLiveData.postValue(taskBean)
        }
    }

    //完成气泡任务
    private fun finishBubbleTask(bubbleBean: BubbleBean) {
        // The bean is changed in place. It is the same object held in bubbleTaskBeanListLiveData's
        // list, so that element also carries the reward fields afterwards.
        doNetRun(
            {
                val params = HashMap<String, Any>()
                params.put("token", UserHelper.getToken())
                // The index is sent as a string.
                params.put("index", "${bubbleBean.index}")
                mRepoTask.finishBubbleTask(params)
            },
            { result, code, message ->
                bubbleBean.reward_type = result?.reward_type
                bubbleBean.gold_coin = result?.gold_coin
                bubbleBean.adid = result?.adid
                bubbleBean.adunion = result?.adunion
                bubbleTaskStatusLiveData.postValue(bubbleBean)
            },
            { code, message ->
                bubbleTaskStatusLiveData.postValue(bubbleBean)
            })
    }

    // 看完广告
    //  adunion：广告联盟类型
    fun finishWatchAdvideo(adunion: String) {
        doNetRun(
            {
                val params = HashMap<String, Any>()
                params.put("token", UserHelper.getToken())
                params.put("ad_union", adunion)
                mRepoTask.finishWatchAdvideo(params)
            },
            { result, code, message ->
                finishWatchAdvideoResult.postValue(result)
            },
            { code, message ->
                finishWatchAdvideoResult.postValue(null)
            })
    }

    //完成气泡任务触发
    fun completeBubbleTask(index: Int) {
        bubbleTaskBeanListLiveData.value?.sortedBy { it.index }
        // The bubble is chosen by its position in the list. Its index field is then overwritten
        // with that position, so the position is what gets sent. For example,
        // completeBubbleTask(2) with three bubbles takes the third element and sends index "2".
        val bubbleBean = getBubbleTask(index)
        bubbleBean?.let {
            it.index = index
        }
        // With no list or an out-of-range position, null is posted to bubbleTaskStatusLiveData and
        // no request is made.
        if (bubbleBean != null)
            finishBubbleTask(bubbleBean)
        else
            bubbleTaskStatusLiveData.postValue(bubbleBean)
    }


    //获取气泡任务
    fun getBubbleTask(index: Int): BubbleBean? {
        val list = bubbleTaskBeanListLiveData.value
        list?.sortedBy { it.index }
        try {
            // A null list makes `!!` throw, and a negative index makes get throw. The catch turns
            // both into a null return. An index equal to or above the size also returns null: with
            // size 3, index 3 gives null.
            if (list?.size!! > index) {
                return list?.get(index)
            }
        } catch (e: java.lang.Exception) {
        }

        return null
    }

    //获取签到任务
    fun getCheckInTask(taskBeanList: List<TaskBean>?): TaskBean? {
        // The first task whose union equals the text_str_signin_day string resource wins. A null
        // list or no match returns null.
        if (taskBeanList != null) {
            for (item in taskBeanList) {
                if (TextUtils.equals(
                        item.union,
                        AppContext.resources.getString(R.string.text_str_signin_day)
                    )
                ) {
                    return item
                }
            }
        }
        return null
    }

    //完成任务
    fun finishTask(taskBean: TaskBean?) {
        // Unlike finishCheckInTask, display is not checked here. When the guard fails, nothing is
        // posted at all.
        if (taskBean != null && TextUtils.equals(taskBean?.has_completion, "false")) {
            doNetRun(
                {
                    val params = HashMap<String, Any>()
                    params.put("token", UserHelper.getToken())
                    params.put("union", "${taskBean.union}")
                    mRepoTask.finishTask(params)
                },
                { result, code, msg ->
                    taskBean.reward_type = result?.reward_type
                    taskBean.gold_coin = result?.gold_coin
                    taskBean.adid = result?.adid
                    taskBean.adunion = result?.adunion
                    taskBeanStatusLiveData.postValue(taskBean)
                },
                { code, msg ->
                    taskBeanStatusLiveData.postValue(taskBean)
                })
        }
    }

    //校验登录状态
    fun checkLogin() {
        // Launched in viewModelScope, so the check is cancelled when the ViewModel is cleared. The
        // status string from UserHelper is passed through unchanged.
        viewModelScope.launch {
            UserHelper.checkLogin { status ->
                loginStatusLiveData.postValue(status)
            }
        }
    }

    //调用登录接口
    fun login() {
        doNetRun({
            //获取参数
            val params = HashMap<String, Any>()
            //OAID
            val identifier = CacheValue.oaid
            // A missing OAID is sent as an empty identifier, together with identity_type "device".
            params.put("identifier", identifier ?: "")
            params.put("identity_type", "device")
            mRepoTask.login(params)
        }, { it, code, message ->
            try {
                // Success needs userinfo with a non-empty token. The token and invite code go into
                // CacheValue, and the whole response, null fields included, is stored as JSON in
                // the "userInfoDBId" row before "0" is posted.
                if (it?.userinfo != null && !it.userinfo?.token.isNullOrEmpty()) {
                    CacheValue.userToken = "${it.userinfo!!.token}"
                    CacheValue.inviteCode = it.userinfo!!.invite_code ?: ""
                    val sTmp = FGsonUtil.toJsonWithNullField(it)
                    val cache = CacheEntity("userInfoDBId", sTmp)
                    DataBaseManager.db.cacheDao.insertCache(cache)
                    LogUtil.LogPrint("登录返回token")
                    loginStatusLiveData.postValue("0")
                } else {
                    // A missing token, an exception or a request failure all delete the stored
                    // user row and post "2". A failed login therefore clears the previously saved
                    // user.
                    val cacheDao = DataBaseManager.db.cacheDao
                    val cache: CacheEntity? = cacheDao.getCache("userInfoDBId")
                    if (cache != null)
                        cacheDao.deleteCache(cache)
                    loginStatusLiveData.postValue("2")
                }
            } catch (e: Exception) {
                val cacheDao = DataBaseManager.db.cacheDao
                val cache: CacheEntity? = cacheDao.getCache("userInfoDBId")
                if (cache != null)
                    cacheDao.deleteCache(cache)
                loginStatusLiveData.postValue("2")
            }
        } , { code, message ->
            val cacheDao = DataBaseManager.db.cacheDao
            val cache: CacheEntity? = cacheDao.getCache("userInfoDBId")
            if (cache != null)
                cacheDao.deleteCache(cache)
            loginStatusLiveData.postValue("2")
        })
    }

    //调用刷新token接口刷新本地token
    fun refreshToken(refresh_token: String) {
        doNetRun(
            {
                val params = HashMap<String, Any>()
                params.put("refresh_token", refresh_token)
                mRepoTask.refreshToken(params)
            },
            { it, code, message ->
                try {
                    // An empty token is thrown on purpose so that the catch posts "fail" and
                    // CacheValue.userToken is left unchanged.
                    if (it?.userToken?.token.isNullOrEmpty()) throw IllegalStateException()
                    // CacheValue is updated before the database. If the cache step throws, the
                    // in-memory token is already new even though "fail" is posted.
                    CacheValue.userToken = "${it?.userToken?.token}"
                    // The new token goes into the stored user, so the next checkLogin sees it.
                    val cacheDao = DataBaseManager.db.cacheDao
                    val userInfo = FGsonUtil.fromJson(cacheDao.getCache("userInfoDBId")?.value, DataUserInfoBean::class.java)
                    // Only token, refresh_token and expire_time are replaced. Every other stored
                    // field is written back as it was read.
                    userInfo?.userinfo?.token = it?.userToken?.token
                    userInfo?.userinfo?.refresh_token = it?.userToken?.refresh_token
                    userInfo?.userinfo?.expire_time = it?.userToken?.expire_time
                    cacheDao.insertCache(CacheEntity("userInfoDBId", FGsonUtil.toJsonWithNullField(userInfo)))
                    refreshTokenLiveData.postValue("success")
                } catch (e: Exception) {
                    refreshTokenLiveData.postValue("fail")
                }
            },
            { code, message ->
                refreshTokenLiveData.postValue("${message}")
            },{
                refreshTokenLiveData.postValue("complete")
            })
    }

    //绑定邀请码
    fun inviteBind(inviteCode: String) {
        doNetRun({
            val params = HashMap<String, Any>()
            params.put("token", UserHelper.getToken())
            params.put("invite_code", inviteCode)
            mRepoTask.inviteBind(params)
        }, { it, code, message ->
            try {
                // The response body is ignored, and success only asks observers to reload the task
                // list. No failure callback is passed here, so this method posts nothing when the
                // bind fails.
                refreshtaskBeanListLiveData.postValue(true)
            } catch (e: Exception) {
            }
        })
    }
}

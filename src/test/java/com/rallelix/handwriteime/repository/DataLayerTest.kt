package com.rallelix.handwriteime.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cn.renlenor.database.DataBaseManager
import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.gson.FGsonUtil
import cn.renlenor.fmmkv.FDataStore
import com.rallelix.handwriteime.helper.ConfigCacheHelper
import com.rallelix.handwriteime.helper.user.UserHelper
import com.rallelix.handwriteime.repository.resp.DataCategoryTypeBean
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import com.rallelix.handwriteime.repository.viewmodel.GlodDescViewModel
import com.rallelix.handwriteime.repository.viewmodel.MainViewModel
import com.rallelix.handwriteime.repository.viewmodel.MineViewModel
import com.rallelix.handwriteime.repository.viewmodel.TaskViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServers
import java.time.Duration
import java.util.UUID

/** The data layer's calls through the app's view models against the backend replacement (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @Before
    fun setUp() {
        StubServers.start()
        CacheValue.userToken = ""
        runBlocking { DataBaseManager.db.cacheDao.getCache("userInfoDBId")?.let { DataBaseManager.db.cacheDao.deleteCache(it) } }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(2)
        }
        assertTrue("timed out", done())
    }

    /** The next value the live data gets after [action]. */
    private fun <T> LiveData<T>.next(action: () -> Unit): T? {
        val values = ArrayList<T?>()
        val observer = Observer<T> { values.add(it) }
        observeForever(observer)
        values.clear()
        action()
        waitFor { values.isNotEmpty() }
        removeObserver(observer)
        return values[0]
    }

    /** Logs a new device in, as TaskFragment does when checkLogin answers "1". */
    private fun login(vm: TaskViewModel = TaskViewModel()): String {
        CacheValue.oaid = UUID.randomUUID().toString()
        assertEquals("0", vm.loginStatusLiveData.next { vm.login() })
        return CacheValue.userToken
    }

    @Test
    fun loginThenTaskList() {
        val vm = TaskViewModel()
        assertNull(vm.taskBeanListLiveData.next { vm.getTaskList() })   // no token: refused
        login(vm)
        val stored = runBlocking { DataBaseManager.db.cacheDao.getCache("userInfoDBId") }!!
        assertEquals(CacheValue.userToken, FGsonUtil.fromJson(stored.value, DataUserInfoBean::class.java).userinfo!!.token)
        val tasks = vm.taskBeanListLiveData.next { vm.getTaskList() }!!
        assertEquals("false", vm.getCheckInTask(tasks)!!.has_completion)
        assertEquals(4, vm.bubbleTaskBeanListLiveData.value!!.size)
    }

    @Test
    fun checkInThenRefusedSecondCheckIn() {
        val phone = TaskViewModel()
        val keyboard = TaskViewModel()
        login(phone)
        phone.taskBeanListLiveData.next { phone.getTaskList() }
        keyboard.taskBeanListLiveData.next { keyboard.getTaskList() }
        val reward = phone.signInTaskBeanListLiveData.next { phone.finishCheckInTask() }!!
        assertEquals("50", reward.gold_coin)
        assertFalse(reward.adunion.isNullOrEmpty())
        // the second view model still shows the check-in open; the server refuses it
        assertTrue(keyboard.signInTaskBeanListLiveData.next { keyboard.finishCheckInTask() }!!.reward_type.isNullOrEmpty())
        val tasks = phone.taskBeanListLiveData.next { phone.getTaskList() }
        assertEquals("true", phone.getCheckInTask(tasks)!!.has_completion)
    }

    @Test
    fun videoDoublesTheCheckIn() {
        val vm = TaskViewModel()
        login(vm)
        vm.taskBeanListLiveData.next { vm.getTaskList() }
        val checkIn = vm.signInTaskBeanListLiveData.next { vm.finishCheckInTask() }!!
        assertEquals("50", vm.finishWatchAdvideoResult.next { vm.finishWatchAdvideo(checkIn.adunion!!) }!!.gold_coin)
        assertNull(vm.finishWatchAdvideoResult.next { vm.finishWatchAdvideo(checkIn.adunion!!) })
    }

    @Test
    fun bubbleIsClaimedAndComesBackLater() {
        val vm = TaskViewModel()
        login(vm)
        vm.bubbleTaskBeanListLiveData.next { vm.getTaskList() }
        val claimed = vm.bubbleTaskStatusLiveData.next { vm.completeBubbleTask(0) }!!
        assertEquals(0, claimed.index)
        assertEquals("30", claimed.gold_coin)
        val again = vm.bubbleTaskBeanListLiveData.next { vm.getTaskList() }!![0]
        assertEquals("false", again.enabled)
        assertTrue(again.effective!!.toInt() in 1..claimed.effective!!.toInt())
        assertTrue(vm.bubbleTaskStatusLiveData.next { vm.completeBubbleTask(0) }!!.reward_type.isNullOrEmpty())
    }

    @Test
    fun inviteBindingRewardsTheInviter() {
        val vm = TaskViewModel()
        val inviterToken = login(vm)
        val code = CacheValue.inviteCode
        login(vm)
        assertEquals(true, vm.refreshtaskBeanListLiveData.next { vm.inviteBind(code) })
        CacheValue.userToken = inviterToken
        val mine = MineViewModel()
        val user = mine.userGoldLiveData.next { mine.getUserGold() }!!
        assertEquals("500", user.gold_coin)
        assertEquals("500", user.today_gold_coin)
        assertNotNull(user.nickname)
    }

    @Test
    fun goldRecordsOverTwoPages() {
        val vm = TaskViewModel()
        val inviterToken = login(vm)
        val code = CacheValue.inviteCode
        repeat(21) {
            login(vm)
            vm.refreshtaskBeanListLiveData.next { vm.inviteBind(code) }
        }
        CacheValue.userToken = inviterToken
        val records = GlodDescViewModel()
        val first = records.goldCoinRecordLiveData.next { records.goldCoinRecord(true) }!!
        assertEquals(20, first.list!!.size)
        assertTrue(first.has_next_page)
        // a refresh after the first page starts again from the newest record
        val refreshed = records.goldCoinRecordLiveData.next { records.goldCoinRecord(true) }!!
        assertEquals(20, refreshed.list!!.size)
        assertEquals(first.last_record, refreshed.last_record)
        val second = records.goldCoinRecordLiveData.next { records.goldCoinRecord(false) }!!
        assertEquals(1, second.list!!.size)
        assertFalse(second.has_next_page)
        assertNull(records.goldCoinRecordLiveData.next { records.goldCoinRecord(false) })
    }

    @Test
    fun configIsStoredInFDataStore() {
        FDataStore.get().putString("allSwitch", "")
        MainViewModel().config()
        waitFor { FDataStore.get().getString("allSwitch", "").isNotEmpty() }
        assertTrue(ConfigCacheHelper.getAllSwitch()!!.goldTipShowForKeyboard)
        assertEquals("default", ConfigCacheHelper.getVersionCheck().datalist[0].channel_name)
    }

    @Test
    fun categoriesAreCachedInRoom() {
        CacheValue.categoryJson = null
        MainViewModel().category()
        waitFor { CacheValue.categoryJson != null }
        val cached = runBlocking { DataBaseManager.db.cacheDao.getCache("categoryDBId") }!!.value
        assertEquals(CacheValue.categoryJson, cached)
        assertEquals(3, FGsonUtil.fromJson(cached, DataCategoryTypeBean::class.java).category!!.size)
    }

    private fun checkLogin(): String {
        var status: String? = null
        runBlocking { UserHelper.checkLogin { status = it } }
        return status!!
    }

    @Test
    fun checkLoginBranches() {
        assertEquals("1", checkLogin())
        val vm = TaskViewModel()
        val token = login(vm)
        CacheValue.userToken = ""
        assertEquals("0", checkLogin())
        assertEquals(token, CacheValue.userToken)
        // let the stored token expire: checkLogin hands back the refresh token, which refreshes it
        val dao = DataBaseManager.db.cacheDao
        val user = runBlocking { FGsonUtil.fromJson(dao.getCache("userInfoDBId")!!.value, DataUserInfoBean::class.java) }
        user.userinfo!!.expire_time = System.currentTimeMillis() / 1000 - 1
        user.userinfo!!.invite_code = null
        runBlocking { dao.insertCache(CacheEntity("userInfoDBId", FGsonUtil.toJsonWithNullField(user))) }
        val refresh = checkLogin()
        assertEquals("", CacheValue.inviteCode)
        assertEquals(user.userinfo!!.refresh_token, refresh)
        assertEquals("complete", vm.refreshTokenLiveData.next { vm.refreshToken(refresh) })
        assertNotEquals(token, CacheValue.userToken)
        assertEquals("0", checkLogin())
    }
}

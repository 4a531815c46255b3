package com.rallelix.handwriteime.ui

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import cn.renlenor.database.DataBaseManager
import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.gson.FGsonUtil
import com.rallelix.handwriteime.repository.resp.DataUserInfoBean
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.netService.config.FNetConfigDefault
import cn.renlenor.fmmkv.FDataStore
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.app.HwImeApp
import com.rallelix.handwriteime.helper.CrashHandler
import com.rallelix.handwriteime.repository.viewmodel.MineViewModel
import com.rallelix.handwriteime.repository.viewmodel.TaskViewModel
import com.rallelix.handwriteime.ui.activity.linkeme.MiddleActivity
import com.rallelix.handwriteime.ui.activity.main.GuideActivity
import com.rallelix.handwriteime.ui.activity.main.ImeGuideActivity
import com.rallelix.handwriteime.ui.activity.main.MainActivity
import com.rallelix.handwriteime.ui.activity.main.PermissionActivity
import com.rallelix.handwriteime.ui.activity.mine.GlodDescActivity
import com.rallelix.handwriteime.ui.activity.permission.PermissionApplyActivity
import com.rallelix.handwriteime.ui.base.NativeWebViewActivity
import com.rallelix.handwriteime.ui.fragment.main.MineFragment
import com.rallelix.handwriteime.ui.base.ShareLinkActivity
import com.rallelix.handwriteime.ui.base.js.JsInterface
import com.rallelix.handwriteime.view.rangeseekbar.RangeSeekBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers
import java.time.Duration
import java.util.UUID

/** The app's jobs, each from the screen the app shows, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class AppScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val imeId = "com.rallelix.handwriteime/.keyboard.service.HandWriteIME"

    @Before
    fun setUp() {
        StubServers.start()
        CacheValue.userToken = ""
        CacheValue.oaid = UUID.randomUUID().toString()
        runBlocking { DataBaseManager.db.cacheDao.getCache("userInfoDBId")?.let { DataBaseManager.db.cacheDao.deleteCache(it) } }
        // a new device for each test: the OAID the app keeps
        runBlocking { DataBaseManager.db.cacheDao.insertCache(CacheEntity("oaidCacheDBId", CacheValue.oaid!!)) }
    }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
        assertTrue("timed out waiting for $what", done())
    }

    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup()

    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    private fun enableIme(asDefault: Boolean) {
        val imm = app.getSystemService(InputMethodManager::class.java)
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo("com.rallelix.handwriteime",
            "com.rallelix.handwriteime.keyboard.service.HandWriteIME", "手写输入法", null)))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, if (asDefault) imeId else "other/.Ime")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Drags the bar's thumb from its left end to the given share of its width. */
    private fun drag(bar: RangeSeekBar, share: Float) {
        val t = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.width * share / 2, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.width * share, y, 0))
    }

    private fun <T> LiveData<T>.next(action: () -> Unit): T? {
        val values = ArrayList<T?>()
        val observer = Observer<T> { values.add(it) }
        observeForever(observer)
        values.clear()
        action()
        waitFor("live data") { values.isNotEmpty() }
        removeObserver(observer)
        return values[0]
    }

    private fun consent() = FDataStore.get().putBoolean("confirmPermission", true)

    private fun main(intent: Intent? = null): MainActivity {
        consent()
        val main = start(MainActivity::class.java, intent).get()
        waitFor("the task list") { main.findViewById<RecyclerView>(R.id.task_list_rcv)?.adapter?.itemCount ?: 0 > 1 }
        return main
    }

    @Test
    fun startRunsTheLauncherThroughTheGuide() {
        assertTrue(app is HwImeApp)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(GuideActivity::class.java.name, launch.component!!.className)
        val guide = start(GuideActivity::class.java, launch).get()
        assertEquals(ImeGuideActivity::class.java.name, started(guide)!!.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun guideRoutesByKeyboardAndConsent() {
        enableIme(asDefault = false)
        val flag = Intent().putExtra("FLAG", "SettingActivity")
        assertEquals(ImeGuideActivity::class.java.name, started(start(GuideActivity::class.java, flag).get())!!.component!!.className)
        enableIme(asDefault = true)
        val toConsent = started(start(GuideActivity::class.java, flag).get())!!
        assertEquals(PermissionActivity::class.java.name, toConsent.component!!.className)
        assertEquals("SettingActivity", toConsent.getStringExtra("FLAG"))
        consent()
        assertEquals(MainActivity::class.java.name, started(start(GuideActivity::class.java, flag).get())!!.component!!.className)
    }

    @Test
    fun imeGuideWalksBothSteps() {
        val controller = start(ImeGuideActivity::class.java)
        val guide = controller.get()
        val icon = { id: Int -> shadowOf(guide.findViewById<android.widget.ImageView>(id).drawable).createdFromResId }
        assertEquals(R.mipmap.main_select, icon(R.id.check_ime_iv))
        assertEquals(R.mipmap.main_select, icon(R.id.switch_ime_iv))
        guide.findViewById<View>(R.id.check_ime_fl).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started(guide)!!.action)
        enableIme(asDefault = false)
        controller.pause().resume()
        assertEquals(R.mipmap.main_selected, icon(R.id.check_ime_iv))
        assertEquals(R.mipmap.main_select, icon(R.id.switch_ime_iv))
        guide.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        idle()
        assertEquals("请选择手写输入法", ShadowToast.getTextOfLatestToast())
        enableIme(asDefault = true)
        guide.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        idle(300)
        assertEquals(PermissionActivity::class.java.name, started(guide)!!.component!!.className)
    }

    @Test
    fun consentLinksThenConfirmOrCancel() {
        val consent = start(PermissionActivity::class.java).get()
        val note = consent.findViewById<TextView>(R.id.tv_note)
        val links = (note.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val pages = links.map { it.onClick(note); started(consent)!! }
        assertEquals(listOf("privacy.html", "agreement.html").map { FNetConfigDefault.BASE_URL + it }, pages.map { it.getStringExtra("url") })
        val page = start(NativeWebViewActivity::class.java, pages[0]).get()
        val container = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(pages[0].getStringExtra("url"), shadowOf(container.getChildAt(0) as WebView).lastLoadedUrl)
        consent.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(MainActivity::class.java.name, started(consent)!!.component!!.className)
        assertTrue(FDataStore.get().getBoolean("confirmPermission", false))
        val again = start(PermissionActivity::class.java).get()
        again.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun mainScreenTabsConfigAndBackTwice() {
        val main = main()
        assertTrue(texts(main.window.decorView).containsAll(listOf("任务", "我的")))
        assertTrue(FDataStore.get().getString("allSwitch", "").isNotEmpty())
        assertFalse(CacheValue.categoryJson.isNullOrEmpty())
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun taskScreenListsTasksChecksInAndClaimsABubble() {
        val main = main()
        val list = main.findViewById<RecyclerView>(R.id.task_list_rcv)
        assertTrue(texts(list).contains("手写输入10个字"))
        assertFalse(texts(list).contains("每日签到"))
        val go = { name: String -> (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_name_tv).text == name }.findViewById<View>(R.id.go_tv) }
        go("邀请好友").performClick()
        assertEquals(ShareLinkActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        go("手写输入10个字").performClick()
        assertEquals("启动失败", ShadowToast.getTextOfLatestToast())
        val sign = main.findViewById<View>(R.id.sign_iv)
        waitFor("the sign button") { sign.visibility == View.VISIBLE }
        sign.performClick()
        waitFor("the reward dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.glod_tv)?.text == "+50" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_iv).performClick()
        val bubble = main.findViewById<View>(R.id.glod_one_tv)
        waitFor("the bubbles") { bubble.visibility == View.VISIBLE }
        bubble.performClick()
        waitFor("the claimed bubble to go") { bubble.visibility == View.GONE }
    }

    @Test
    fun inviteCodeFromADeepLinkIsBound() {
        val inviter = TaskViewModel()
        assertEquals("0", inviter.loginStatusLiveData.next { inviter.login() })
        val inviterToken = CacheValue.userToken
        val code = CacheValue.inviteCode
        waitFor("the inviter stored") { runBlocking { DataBaseManager.db.cacheDao.getCache("userInfoDBId") } != null }
        setUp()
        val main = main()
        Robolectric.buildActivity(MiddleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("hwime://linkedme?invite_code=$code"))).create()
        val handle = shadowOf(app).nextStartedActivity
        assertEquals(MiddleActivity::class.java.name, handle.component!!.className)
        Robolectric.buildActivity(MiddleActivity::class.java, handle).create()
        idle(1500)
        CacheValue.userToken = inviterToken
        waitFor("the inviter's reward") { MineViewModel().let { vm -> vm.userGoldLiveData.next { vm.getUserGold() } }?.gold_coin == "500" }
        assertNotNull(main)
    }

    @Test
    fun mineScreenShowsUserAndStoresSettings() {
        val main = main(Intent().putExtra("FLAG", "SettingActivity"))
        idle(600)
        assertTrue(main.supportFragmentManager.fragments.first { it is MineFragment }.userVisibleHint)
        reopenMine(main)
        val nickname = main.findViewById<TextView>(R.id.nickname_tv)
        waitFor("the user") { nickname.text.startsWith("用户") }
        assertTrue(main.findViewById<TextView>(R.id.gold_mine_tv).text.contains("我的金币"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.top_menu_cardview).visibility)
        main.findViewById<View>(R.id.text_size_tv).performClick()
        idle()
        drag(ShadowDialog.getLatestDialog().findViewById(R.id.range_seek_bar), 1f)
        assertEquals(34f, FDataStore.get().getFloat("candidateTextSize", 0f))
        main.findViewById<View>(R.id.hardwrite_width_tv).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        drag(sheet.findViewById(R.id.range_seek_bar), 0f)
        assertEquals(4f, FDataStore.get().getFloat("handWritThickness", 0f))
        assertEquals(R.mipmap.setting_xie1, shadowOf(sheet.findViewById<android.widget.ImageView>(R.id.xie_iv).drawable).createdFromResId)
        main.findViewById<View>(R.id.music_shake_tv).performClick()
        idle()
        drag(ShadowDialog.getLatestDialog().findViewById(R.id.vibrator_sb), 1f)
        assertEquals(100f, FDataStore.get().getFloat("vibratorProcess", 0f))
    }

    /** Leaves the Mine tab and comes back to it by the bottom tabs. */
    private fun reopenMine(main: MainActivity) {
        val bar = main.findViewById<ViewGroup>(R.id.navigationBar)
        listOf("任务", "我的").forEach { title ->
            val found = ArrayList<View>()
            bar.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
            found.last().performClick()
            idle()
        }
    }

    @Test
    fun mineMenuFollowsTheAllSwitchConfig() {
        val main = main(Intent().putExtra("FLAG", "SettingActivity"))
        idle(600)
        FDataStore.get().putString("allSwitch", "{\"menuTaskShowForMine\":false,\"menuInviteShowForMine\":true,\"menuRecordShowForMine\":false}")
        reopenMine(main)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(R.id.task_center_tv, R.id.invite_friends_tv, R.id.exchange_record_tv).map { main.findViewById<View>(it).visibility })
        FDataStore.get().putString("allSwitch", "{}")
        reopenMine(main)
        assertEquals(View.GONE, main.findViewById<View>(R.id.top_menu_cardview).visibility)
    }

    @Test
    fun goldRecordsPageAndRunOut() {
        val main = main()
        val sign = main.findViewById<View>(R.id.sign_iv)
        waitFor("the sign button") { sign.visibility == View.VISIBLE }
        sign.performClick()
        waitFor("the reward dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.glod_tv)?.text == "+50" }
        val records = start(GlodDescActivity::class.java).get()
        val list = records.findViewById<RecyclerView>(R.id.list_rcv)
        waitFor("the records") { texts(list).contains("+50") }
        records.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.layout_refresh).autoLoadMore()
        waitFor("no more") { ShadowToast.getTextOfLatestToast() == "没有更多记录了" }
        assertTrue(texts(list).contains("+50"))
    }

    @Test
    fun emptyGoldRecordsShowTheEmptyView() {
        main()
        val records = start(GlodDescActivity::class.java).get()
        val list = records.findViewById<RecyclerView>(R.id.list_rcv)
        waitFor("the empty view") { texts(list).contains("暂无金币记录") }
    }

    @Test
    fun invitePageAnswersTokenAndShares() {
        main()
        val page = start(ShareLinkActivity::class.java).get()
        val web = page.findViewById<WebView>(R.id.wb)
        assertEquals(FNetConfigDefault.BASE_URL + "invitation/#/invite", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("HwiAndroid") as JsInterface
        bridge.handleMessageFromJS("{\"callbackId\":\"cb0\",\"action\":\"hwi://getuserinfo\"}")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(CacheValue.userToken))
        bridge.handleMessageFromJS("{\"callbackId\":\"cb1\",\"action\":\"hwi://openshare\",\"params\":{\"text\":\"快来\"}}")
        waitFor("the share sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.weixin_tv) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.weixin_tv).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.tencent.mm", share.component!!.packageName)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("invite_code=${CacheValue.inviteCode}"))
    }

    @Test
    fun storagePermissionDialogFromTheKeyboard() {
        val apply = start(PermissionApplyActivity::class.java,
            Intent().putExtra(PermissionApplyActivity.IS_STORAGE_PERMISSION_APPLY, true)).get()
        idle(600)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.dialog_cancle_tv).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(apply.isFinishing)
    }

    @Test
    fun expiredTokenIsRefreshedBeforeTheList() {
        val vm = TaskViewModel()
        assertEquals("0", vm.loginStatusLiveData.next { vm.login() })
        val old = CacheValue.userToken
        runBlocking {
            val row = DataBaseManager.db.cacheDao.getCache("userInfoDBId")!!
            val user = FGsonUtil.fromJson(row.value, DataUserInfoBean::class.java)
            user.userinfo!!.expire_time = 0
            DataBaseManager.db.cacheDao.insertCache(CacheEntity("userInfoDBId", FGsonUtil.toJsonWithNullField(user)))
        }
        CacheValue.userToken = ""
        main()
        assertTrue(CacheValue.userToken.isNotEmpty() && CacheValue.userToken != old)
    }

    @Test
    fun videoDoublesTheCheckIn() {
        val main = main()
        val sign = main.findViewById<View>(R.id.sign_iv)
        waitFor("the sign button") { sign.visibility == View.VISIBLE }
        sign.performClick()
        waitFor("the reward dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.glod_tv)?.text == "+50" }
        val video = ShadowDialog.getLatestDialog().findViewById<View>(R.id.get_video_tv)
        waitFor("the video button") { video.visibility == View.VISIBLE }
        video.performClick()
        waitFor("the doubled reward") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.fcore_toast_glod)?.text == "+50"
        }
    }

    @Test
    fun failedVideoToastsAndKeepsTheBubble() {
        val noAds = java.io.File.createTempFile("ads", ".json").apply { writeText("{\"placements\":{}}"); deleteOnExit() }
        System.setProperty("stub.adsFile", noAds.path)
        try {
            val bubble = main().findViewById<View>(R.id.glod_three_tv)
            waitFor("the video bubble") { bubble.visibility == View.VISIBLE }
            bubble.performClick()
            val video = ShadowDialog.getLatestDialog().findViewById<View>(R.id.get_video_tv)
            waitFor("the video button") { video.visibility == View.VISIBLE }
            video.performClick()
            waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "播放失败" }
            assertEquals(View.VISIBLE, bubble.visibility)
        } finally {
            System.clearProperty("stub.adsFile")
        }
    }
}

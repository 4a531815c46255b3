package com.rallelix.handwriteime.keyboard

import android.app.AppOpsManager
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.renlenor.database.DataBaseManager
import coil.Coil
import coil.ImageLoader
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.cons.CacheIdConst
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fmmkv.FDataStore
import com.bradara.hw.IMDecoderService
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.SoundVibratorUtil
import com.rallelix.handwriteime.helper.getCoilCacheFile
import com.rallelix.handwriteime.repository.viewmodel.MainViewModel
import com.rallelix.handwriteime.repository.viewmodel.TaskViewModel
import com.rallelix.handwriteime.ui.activity.main.GuideActivity
import com.rallelix.handwriteime.ui.activity.permission.PermissionApplyActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stubs.server.StubServers
import java.util.UUID

/** The keyboard's jobs, each from the service's start as the host starts it, through its own views. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    private val horizontal = arrayOf(40f to 100f, 120f to 102f, 200f to 104f)
    private val vertical = arrayOf(120f to 30f, 121f to 110f, 122f to 190f)

    @Before
    fun setUp() {
        StubServers.start()
        CacheValue.userToken = ""
        CacheValue.categoryJson = null
    }

    private fun login() {
        CacheValue.oaid = UUID.randomUUID().toString()
        TaskViewModel().login()
        KeyboardHost.waitFor { CacheValue.userToken.isNotEmpty() }
    }

    private fun shown(host: KeyboardHost, id: Int) = host.view<View>(id).visibility == View.VISIBLE

    @Test
    fun startShowsHandwritingPanelWithEngineLoaded() {
        val host = KeyboardHost(EditorInfo.IME_ACTION_DONE)
        assertEquals(1, IMDecoderService.EngineVersion)
        assertTrue(host.ime.isInputViewShown)
        assertTrue(shown(host, R.id.handwrite_keyboard_container_flt))
        assertFalse(shown(host, R.id.en_keyboard_container_llt))
        assertEquals(listOf("手写", "英文"), host.bar())
        assertEquals("完成", host.view<TextView>(R.id.tv_en_newline).text)
        assertEquals("完成", host.view<TextView>(R.id.digit_send_tv).text)
    }

    @Test
    fun handwritingCommitsTheBestCandidateAfterThePause() {
        val host = KeyboardHost()
        host.stroke(*horizontal)
        host.idle(200)
        assertEquals("", host.text())
        host.stroke(*vertical)
        host.idle(350)
        assertEquals("十", host.text())
        assertEquals("十", host.bar()[0])
        host.write(horizontal)
        assertEquals("十一", host.text())
    }

    @Test
    fun anotherCandidateReplacesTheAutoCommitThenAssociationsFollow() {
        val host = KeyboardHost()
        host.write(horizontal)
        assertEquals("一", host.text())
        host.clickBar("二")
        assertEquals("二", host.text())
        assertTrue(host.bar().containsAll(listOf("十", "月")))
        host.clickBar("十")
        assertEquals("二十", host.text())
        assertTrue(host.bar().containsAll(listOf("分", "年")))
        // choosing the auto-committed first candidate again adds nothing
        host.write(horizontal)
        host.clickBar("一")
        assertEquals("二十一", host.text())
    }

    @Test
    fun barSwitchesBetweenHandwritingAndEnglish() {
        val host = KeyboardHost()
        host.clickBar("英文")
        assertTrue(shown(host, R.id.en_keyboard_container_llt))
        assertFalse(shown(host, R.id.handwrite_keyboard_container_flt))
        host.click(R.id.Q_en_tv)
        host.clickBar("手写")
        assertTrue(shown(host, R.id.handwrite_keyboard_container_flt))
        host.write(vertical, horizontal)
        assertEquals("q上", host.text())
    }

    @Test
    fun punctuationSpaceAndEnter() {
        val host = KeyboardHost()
        assertEquals("换行", host.view<TextView>(R.id.tv_en_newline).text)
        listOf(R.id.dou_handwrite_tv, R.id.ju_handwrite_tv, R.id.at_handwrite_tv, R.id.wen_handwrite_tv, R.id.space_handwrite_tv,
            R.id.handwrite_newline_tv).forEach { host.click(it) }
        assertEquals("，。@？ \n", host.text())
    }

    @Test
    fun doneKeyAndHideKeyHideTheKeyboard() {
        val done = KeyboardHost(EditorInfo.IME_ACTION_DONE)
        done.click(R.id.handwrite_newline_tv)
        assertFalse(done.ime.isInputViewShown)
        val hide = KeyboardHost()
        assertTrue(hide.ime.isInputViewShown)
        hide.click(R.id.iv_hide_input)
        assertFalse(hide.ime.isInputViewShown)
    }

    @Test
    fun sendKeyRunsTheFieldsSendAction() {
        val host = KeyboardHost(EditorInfo.IME_ACTION_SEND)
        val actions = mutableListOf<Int>()
        host.field.setOnEditorActionListener { _, actionId, _ -> actions.add(actionId); true }
        assertEquals("发送", host.view<TextView>(R.id.tv_en_newline).text)
        host.click(R.id.handwrite_newline_tv)
        assertEquals(listOf(EditorInfo.IME_ACTION_SEND), actions)
        // flag bits beside the action still give the action's key
        val search = KeyboardHost(EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI)
        assertEquals("搜索", search.view<TextView>(R.id.tv_en_newline).text)
    }

    @Test
    fun backspaceByTapAndByHold() {
        val host = KeyboardHost()
        host.field.setText("abcdefgh")
        host.field.setSelection(8)
        host.hold(R.id.delete_handwrite_tv, 0)
        assertEquals("abcdefg", host.text())
        host.hold(R.id.delete_handwrite_tv, 300)
        assertEquals("abcd", host.text())
        host.idle(500)
        assertEquals("abcd", host.text())
        host.click(R.id.num_handwrite_tv)
        host.hold(R.id.digit_delete_tv, 0)
        assertEquals("abc", host.text())
    }

    @Test
    fun englishKeysWithCapsLock() {
        val host = KeyboardHost()
        host.clickBar("英文")
        host.click(R.id.H_en_tv)
        host.click(R.id.daxie_en_tv)
        assertEquals("A/a", host.view<TextView>(R.id.daxie_en_tv).text)
        assertEquals("Q", host.view<TextView>(R.id.Q_en_tv).text)
        host.click(R.id.I_en_tv)
        host.click(R.id.J_en_tv)
        host.click(R.id.daxie_en_tv)
        assertEquals("q", host.view<TextView>(R.id.Q_en_tv).text)
        host.click(R.id.K_en_tv)
        host.click(R.id.space_en_tv)
        assertEquals("hIJk ", host.text())
    }

    @Test
    fun digitKeysWithTheLeftSymbolColumn() {
        val host = KeyboardHost()
        host.click(R.id.num_handwrite_tv)
        assertTrue(shown(host, R.id.digit_keyboard_container_llt))
        listOf(R.id.digit_one_tv, R.id.digit_nine_tv, R.id.digit_zero_tv, R.id.digit_xing_tv, R.id.digit_jing_tv, R.id.digit_space_tv)
            .forEach { host.click(it) }
        val column = host.view<RecyclerView>(R.id.digit_fu_rcv)
        column.getChildAt(1).performClick()
        host.idle()
        assertEquals("190*# @", host.text())
    }

    @Test
    fun symbolTabsAndPagingArrows() {
        val host = KeyboardHost()
        host.click(R.id.fu_handwrite_tv)
        assertTrue(shown(host, R.id.symbol_keyboard_container_llt))
        val symbols = host.view<RecyclerView>(R.id.rv_symbol)
        assertEquals("，", (symbols.getChildAt(0) as ViewGroup).getChildAt(0).let { (it as TextView).text })
        host.view<RecyclerView>(R.id.rv_symbol_category).getChildAt(3).performClick()
        host.idle()
        assertEquals(46, symbols.adapter!!.itemCount)
        symbols.getChildAt(0).performClick()
        host.idle()
        assertEquals("♀", host.text())
        assertEquals(0, symbols.computeVerticalScrollOffset())
        host.click(R.id.arrow_down_symbol_iv)
        assertNotEquals(0, symbols.computeVerticalScrollOffset())
        assertEquals(host.ime.getColor(R.color.color_FF393B3F).let { android.graphics.PorterDuffColorFilter(it, android.graphics.PorterDuff.Mode.SRC_ATOP) },
            host.view<ImageView>(R.id.arrow_up_symbol_iv).colorFilter)
        host.click(R.id.arrow_up_symbol_iv)
        assertEquals(0, symbols.computeVerticalScrollOffset())
    }

    @Test
    fun backKeysFollowThePanelHistoryAndGuidesShowOnce() {
        val host = KeyboardHost()
        host.click(R.id.num_handwrite_tv)
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        assertTrue(FDataStore.get().getBoolean("DigitKeyboard", false))
        host.click(R.id.digit_fu_switch_tv)
        assertTrue(shown(host, R.id.symbol_keyboard_container_llt))
        host.click(R.id.back_symbol_tv)
        assertTrue(shown(host, R.id.digit_keyboard_container_llt))
        host.click(R.id.digit_back_tv)
        assertTrue(shown(host, R.id.handwrite_keyboard_container_flt))
        host.click(R.id.digit_back_tv)
        assertTrue(shown(host, R.id.handwrite_keyboard_container_flt))
        host.click(R.id.num_handwrite_tv)
        assertEquals(guide, ShadowDialog.getLatestDialog())
    }

    @Test
    fun expressionPanelSendsAnImageIntoAChat() {
        ShadowEnvironment.addExternalDir("sdcard")
        // one process, one cache: the image loader keeps its disk cache where AppContext looks (tests share one JVM)
        Coil.setImageLoader(ImageLoader(AppContext))
        MainViewModel().category()
        KeyboardHost.waitFor { runBlocking { DataBaseManager.db.cacheDao.getCache("categoryDBId") } != null }
        CacheValue.categoryJson = null
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val host = KeyboardHost(EditorInfo.IME_ACTION_SEND, "com.tencent.mm", chat = true)
        host.click(R.id.icon_tv)
        val types = host.view<RecyclerView>(R.id.rv_category_type)
        assertEquals(listOf("热门", "搞笑", "可爱", "设置"), KeyboardHost.texts(types))
        types.getChildAt(1).performClick()
        val contents = host.view<RecyclerView>(R.id.rv_category_content)
        host.settle { contents.adapter!!.itemCount == 8 && contents.childCount > 0 }
        assertEquals("搞笑", host.view<TextView>(R.id.title_category_tv).text)
        contents.getChildAt(0).performClick()
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(PermissionApplyActivity::class.java.name, ask.component!!.className)
        assertTrue(ask.getBooleanExtra("IS_STORAGE_PERMISSION_APPLY", false))

        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        host.settle { getCoilCacheFile("http://api.example/img/expr_2_1.png", AppContext) != null }
        contents.getChildAt(0).performClick()
        host.idle()
        assertTrue(host.text(), host.text().endsWith(".png") && host.text().contains("HandWriteFiles/表情"))
        assertTrue(java.io.File(host.text()).length() > 0)
        host.click(R.id.back_icon_iv)
        assertFalse(shown(host, R.id.category_content_llt))
        host.click(R.id.back_icon_iv)
        assertFalse(shown(host, R.id.category_type_llt))
    }

    @Test
    fun settingsEntryOpensTheSettings() {
        val host = KeyboardHost()
        host.click(R.id.icon_tv)
        val types = host.view<RecyclerView>(R.id.rv_category_type)
        assertEquals("设置", KeyboardHost.texts(types).last())
        types.getChildAt(types.childCount - 1).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, intent.component!!.className)
        assertEquals("SettingActivity", intent.getStringExtra("FLAG"))
    }

    @Test
    fun keyFeedbackFollowsTheStoredSettings() {
        FDataStore.get().putFloat("soundProcess", 80f)
        FDataStore.get().putFloat("vibratorProcess", 0f)
        val host = KeyboardHost()
        host.click(R.id.dou_handwrite_tv)
        val util = SoundVibratorUtil.getInstance()
        fun field(name: String) = SoundVibratorUtil::class.java.getDeclaredField(name).apply { isAccessible = true }.get(util)
        val pool = shadowOf(field("mSoundPool") as android.media.SoundPool)
        assertEquals(0.8f, pool.getResourcePlaybacks(R.raw.ime_voice).last().leftVolume, 0.001f)
        assertFalse(shadowOf(field("mVibrator") as android.os.Vibrator).isVibrating)
        FDataStore.get().putFloat("vibratorProcess", 50f)
        host.click(R.id.ju_handwrite_tv)
        assertEquals(28L, shadowOf(field("mVibrator") as android.os.Vibrator).milliseconds)
    }

    @Test
    fun rewardHintFromTheTaskListOpensTheApp() {
        login()
        FDataStore.get().putString(CacheIdConst.allSwitchJson, "{\"goldTipShowForKeyboard\":true}")
        val host = KeyboardHost()
        host.settle { shown(host, R.id.get_llt) }
        assertEquals("恭喜获得50金币", host.view<TextView>(R.id.title_tv).text)
        host.click(R.id.get_tv)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, intent.component!!.className)
        assertNull(intent.getStringExtra("FLAG"))
    }

    @Test
    fun typingIsCountedAndTheTypingTaskReachesTheBackend() {
        login()
        val host = KeyboardHost()
        host.settle { host.ime.dataTaskBean.isNotEmpty() }
        host.click(R.id.fu_handwrite_tv)
        host.view<RecyclerView>(R.id.rv_symbol_category).getChildAt(2).performClick()
        host.idle()
        host.view<RecyclerView>(R.id.rv_symbol).getChildAt(0).performClick()
        assertEquals("(0)", host.text())
        assertTrue(FDataStore.get().getString("wordsNumToday", "").startsWith("3"))
        assertEquals(3, FDataStore.get().getInt("wordsNumTotal", 0))
        // the first-typing task (total 1) is passed at once by a three-character commit
        val typingOne = { h: KeyboardHost -> h.ime.dataTaskBean.first { it.union == "handwritetypingOne_Total" } }
        host.settle { typingOne(host).has_completion == "true" }
        assertEquals("true", typingOne(host).has_completion)
        val again = KeyboardHost()
        again.settle { again.ime.dataTaskBean.isNotEmpty() }
        assertEquals("true", typingOne(again).has_completion)
    }
}

/*
 * Hosts the app's two bottom tabs and waits for an OAID value before building them. initView
 * registers two observers on MainViewModel and then calls getOaid. A true permission signal asks
 * for the TELEPHONE permission and passes the callback result to setOaid. Each OAID value is
 * cached in CacheValue and handed to StatService, then HwImeApp.afterInit runs, the tabs are
 * built, and the config and category requests go out. Back presses use a two-second double-press
 * window to exit.
 */
package com.rallelix.handwriteime.ui.activity.main

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.toast.FToast
import cn.renlenor.fcore.tools.AppUtils
import cn.renlenor.fcore.tools.DeviceUtil
import cn.renlenor.fcore.tools.LogUtil
import com.baidu.mobstat.StatService
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.app.HwImeApp
import com.rallelix.handwriteime.databinding.ActivityMainBinding
import com.rallelix.handwriteime.helper.UmHelper
import com.rallelix.handwriteime.repository.viewmodel.MainViewModel
import com.rallelix.handwriteime.ui.base.HandWriteBaseActivity
import com.rallelix.handwriteime.ui.fragment.main.MineFragment
import com.rallelix.handwriteime.ui.fragment.main.TaskFragment
import com.microquation.linkedme.android.LinkedME

/**
 * 主页
 */
class MainActivity : HandWriteBaseActivity() {

    /**
     * 初始化ViewBinding
     */
    private val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    /**
     * 设置信息ViewModel
     */
    val mainViewModel: MainViewModel by viewModels<MainViewModel>()

    /**
     * Statistics start here, before any OAID is known; the oaidLiveData observer supplies the OAID
     * later.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatService.start(this)
    }

    /**
     * 导航切页信息
     */
    private val tabText: Array<String> by lazy {
        // tabText, defaultIcon, selectIcon and fragments are index-aligned: index 0 is the task
        // tab and index 1 the mine tab, so initBottomTab(1) opens MineFragment.
        arrayOf(
            resources.getString(R.string.text_main_task),
            resources.getString(R.string.text_main_mine)
        )
    }

    /**
     * 未选中时的ICON
     */
    private val defaultIcon = intArrayOf(
        R.mipmap.ic_tab_task_default_icon,
        R.mipmap.ic_tab_mine_default_icon
    )

    /**
     * 选中时的ICon
     */
    private val selectIcon = intArrayOf(
        R.mipmap.ic_tab_task_select_icon,
        R.mipmap.ic_tab_mine_select_icon
    )

    /**
     * 底部Fragment
     */
    private val fragments: List<Fragment> by lazy {
        listOf<Fragment>(
            TaskFragment(),
            MineFragment()
        )
    }

    private val context: Context
        get() = this

    override fun initView(savedInstanceState: Bundle?) {
        // Both observers are in place before getOaid is called at the end of initView.
        mainViewModel.applyPermissionLiveData.observe(this) {
            if (it) {
                DeviceUtil.applyPermission(this, "TELEPHONE") {
                    mainViewModel.setOaid(it)
                }
            }
        }
        mainViewModel.oaidLiveData.observe(this) {
            CacheValue.oaid = it
            StatService.setOaid(context, CacheValue.oaid)
            HwImeApp.afterInit()
            LogUtil.LogPrint("OAID：${CacheValue.oaid}获取成功，初始化BottomTab并检查登录信息，拉取在线配置")
            // A FLAG extra equal to SettingActivity, which PermissionActivity forwards from its
            // own intent, opens the mine tab; any other value, or none, opens the task tab.
            if (TextUtils.equals(intent.getStringExtra("FLAG"), "SettingActivity")){
                initBottomTab(1)
            }else{
                initBottomTab()
            }
            LogUtil.LogPrint("在线配置拉取")
            LogUtil.LogPrint("拉取表情")
            mainViewModel.config()
            mainViewModel.category()
        }
        LogUtil.LogPrint("获取OAID")
        mainViewModel.getOaid()
    }

    override fun onResume() {
        super.onResume()
        LinkedME.getInstance().setImmediate(true);
    }

    private var firstTime: Long = 0

    /**
     * 初始化底部TAB
     */
    private fun initBottomTab(defaultSelect: Int = 0) {
        binding.navigationBar
            .titleItems(tabText)
            .tabTextSize(16)
            .selectIconItems(selectIcon)
            .normalIconItems(defaultIcon)
            .fragmentList(fragments)
            .normalTextColor(getResources().getColor(R.color.color_FF9C9D9F))
            .selectTextColor(getResources().getColor(R.color.color_FFFF8422))
            .fragmentManager(getSupportFragmentManager())
            .canScroll(true)
            .build()
        // Only a non-zero index schedules a selection; for 0 no selectTab call is made.
        if (defaultSelect != 0) {
            showPositionPager(defaultSelect)
        }
    }

    /**
     * 设置显示指定子页面
     */
    fun showPositionPager(defaultSelect: Int = 0) {
        // The selection is posted to run 500 ms later; any exception from selectTab is caught and
        // dropped, so the current tab stays.
        binding.navigationBar.postDelayed({
            try {
                binding.navigationBar.selectTab(defaultSelect, true);
            } catch (e: Exception) {

            }
        }, 500)
    }


    override fun onBackPressed() {
        // firstTime starts at 0, so the first press only shows the toast. A press at t=10000 after
        // one at t=9000 exits, since 9000+2000 > 10000; a press at t=12000 does not.
        if (firstTime + 2000 > System.currentTimeMillis()) { //当两次点击间隔小于2000（2s）执行下面逻辑
            AppUtils.finishAll()
            UmHelper.onKillProcess(this)
        } else { //提示
            FToast.showToast(this, "再按一次退出程序")
        }
        // Updated on every press, so each toast starts a fresh two-second window.
        firstTime = System.currentTimeMillis()
    }
}

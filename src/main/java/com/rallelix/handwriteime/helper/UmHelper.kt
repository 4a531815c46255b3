package com.rallelix.handwriteime.helper

import android.content.Context
import cn.renlenor.fcore.cons.CacheValue
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * Umeng statistics: pre-init before consent, init after it, and the page and exit events.
 */
object UmHelper {
    fun preInitUmeng(context: Context) {
        UMConfigure.preInit(context, KeyConst.umKey, CacheValue.channel)
    }

    fun initUmeng(context: Context) {
        UMConfigure.submitPolicyGrantResult(context, true)
        UMConfigure.init(context, KeyConst.umKey, CacheValue.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    fun setPageCollectionMode(mode: MobclickAgent.PageMode) = MobclickAgent.setPageCollectionMode(mode)

    fun onPageStart(name: String?) = MobclickAgent.onPageStart(name)

    fun onPageEnd(name: String?) = MobclickAgent.onPageEnd(name)

    fun onKillProcess(context: Context) = MobclickAgent.onKillProcess(context)
}

/*
 * Decides what kind of editor the keyboard is attached to, mostly from the host package name in
 * the EditorInfo. For WeChat and QQ, a chat check also needs the field's enter action to look like
 * sending (isSendInputMode) and a host-set extras flag. isInIMApp ORs the two chat checks, and
 * isNotInIMApp and isInIMAndNotQQ are built from it. Each package check returns false for a null
 * EditorInfo, so isNotInIMApp is true then. The isInIMAPP and mShareChannel fields are shared
 * mutable state, and closeInIMApp resets both together.
 */
package com.rallelix.handwriteime.keyboard.helper

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.rallelix.handwriteime.keyboard.enums.PlatformType

object InputServiceHelper {
    const val PACKAGE_NAME_QQ = "com.tencent.mobileqq"
    const val PACKAGE_NAME_WEIXIN = "com.tencent.mm"
    const val PACKAGE_NAME_DINGDING = "com.alibaba.android.rimet"
    const val PACKAGE_NAME_WXWORK = "com.tencent.wework"
    const val PACKAGE_NAME_WEIBO = "com.sina.weibo"
    const val PACKAGE_NAME_MOMO = "com.immomo.momo"
    const val PACKAGE_NAME_SOUL = "cn.soulapp.android"
    const val PACKAGE_NAME_TALK = "com.ss.android.ugc.aweme"
    const val PACKAGE_NAME_TALK_LITE = "com.ss.android.ugc.aweme.lite"

    const val PACKAGE_NAME_SGAME= "com.tencent.tmgp.sgame"  //王者荣耀



    const val PACKAGE_NAME_KUAISHOU= "com.smile.gifmaker"    //快手
    const val PACKAGE_NAME_PUBGMHD= "com.tencent.tmgp.pubgmhd"    //和平精英


    //网易手游
    const val PACKAGE_NAME_NETEASE = "com.netease"

    //是否在IM app内
    var isInIMAPP = false

    //当前分享到的平台
    var mShareChannel: PlatformType? = null

    fun isInIMAndNotQQ(editorInfo: EditorInfo?): Boolean {
        // The two chat checks need different package names, so they can never both be true. This
        // therefore gives the same result as isInWeiXinChat.
        return isInIMApp(editorInfo) && !isInQQChat(editorInfo)
    }

    fun isInIMApp(editorInfo: EditorInfo?): Boolean {
        return isInWeiXinChat(editorInfo) || isInQQChat(editorInfo)
    }

    fun isNotInIMApp(editorInfo: EditorInfo?): Boolean {
        return !isInIMApp(editorInfo)
    }

    fun isInWeiXinChat(editorInfo: EditorInfo?): Boolean {
        // getBoolean returns false when the key is absent, so a WeChat field counts as a chat only
        // if the host explicitly sets IS_CHAT_EDITOR.
        return (editorInfo != null && PACKAGE_NAME_WEIXIN == editorInfo.packageName
                && isSendInputMode(editorInfo)
                && editorInfo.extras != null && editorInfo.extras.getBoolean("IS_CHAT_EDITOR"))
    }

    /**
     * Package-only variant: true for any WeChat field, whatever its enter action or extras.
     */
    fun isInWeiXinApp(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_WEIXIN == editorInfo.packageName
    }

    fun isInQQChat(editorInfo: EditorInfo?): Boolean {
        // getInt falls back to 0 when the key is missing, so only an explicit value of 1 marks a
        // QQ chat field.
        return (editorInfo != null && PACKAGE_NAME_QQ == editorInfo.packageName
                && isSendInputMode(editorInfo)
                && editorInfo.extras != null && editorInfo.extras.getInt("SOGOU_EXPRESSION", 0) == 1)
    }

    fun isInQQApp(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_QQ == editorInfo.packageName
    }

    fun isInDingDing(editorInfo: EditorInfo?): Boolean {
        return (editorInfo != null && PACKAGE_NAME_DINGDING == editorInfo.packageName
                && isSendInputMode(editorInfo))
    }

    fun isInWxWork(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_WXWORK == editorInfo.packageName && isSendInputMode(editorInfo)
    }

    fun isInWeibo(editorInfo: EditorInfo?): Boolean {
        return (editorInfo != null && PACKAGE_NAME_WEIBO == editorInfo.packageName
                && isSendInputMode(editorInfo))
    }

    fun isInMomo(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_MOMO == editorInfo.packageName && isSendInputMode(editorInfo)
    }

    fun isInMomoWithOutInputMode(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_MOMO == editorInfo.packageName
    }

    fun isInSoul(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_SOUL == editorInfo.packageName
    }

    fun isInWeiBoWithoutSendMode(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_WEIBO == editorInfo.packageName
    }

    fun isInDouYin(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_TALK == editorInfo.packageName
    }

    //快手
    fun isInKuaiShou(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_KUAISHOU == editorInfo.packageName
    }

    //王者荣耀
    fun isInWangZeRongYao(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_SGAME == editorInfo.packageName
    }

    //和平精英
    fun isInHePingJingYing(editorInfo: EditorInfo?): Boolean {
        return editorInfo != null && PACKAGE_NAME_PUBGMHD == editorInfo.packageName
    }

    //关闭输入法在IM app内
    fun closeInIMApp() {
        // Resets both pieces of shared state together, so no stale share channel survives once the
        // IM flag is cleared.
        isInIMAPP = false
        mShareChannel = null
    }


    /**
     * 通过enterAction判断当前输入框是否是发送状态
     */
    fun isSendInputMode(editorInfo: EditorInfo): Boolean {
        // The no-enter-action flag is kept in the mask. If it is set, the value matches no action
        // constant. For example, SEND plus that flag falls to else and still returns true; NONE
        // and UNSPECIFIED also land there.
        val imeEnterAction = editorInfo.imeOptions and
                (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        return when (imeEnterAction) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH -> false
            EditorInfo.IME_ACTION_SEND -> true
            // Counts only when the flag bits are exactly multi-line. A multi-line field that also
            // carries, say, the auto-correct flag returns false.
            EditorInfo.IME_ACTION_NEXT -> (editorInfo.inputType and InputType.TYPE_MASK_FLAGS) == InputType.TYPE_TEXT_FLAG_MULTI_LINE
            EditorInfo.IME_ACTION_DONE -> false
            else -> true
        }
    }
}

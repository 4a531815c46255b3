/*
 * Reports Baidu Mobile Statistics events from a singleton that also holds the event-id constants,
 * grouped by screen. Each onEvent overload forwards to StatService.onEvent with the global
 * AppContext and swallows any Exception, so a reporting failure never reaches the caller. The
 * overloads differ only in how much they pass on: id alone, id with a label, or id with a label, a
 * count of 1 and an attribute map.
 */
package com.rallelix.handwriteime.helper

import cn.renlenor.fcore.app.AppContext

import com.baidu.mobstat.StatService

/**
 * Every constant's value equals its own name, so the id sent to StatService matches the identifier
 * used in code.
 */
object BaiduStatUtil {
    /*今日金币*/
    const val my_show = "my_show";/*我的界面展示量（我的界面被看到的数量）*/
    const val SignIn_show = "SignIn_show";/*签到展示量（签到金币入口被看到的数量）*/
    const val SignIn_count = "SignIn_count";/*签到次数*/
    const val SignIn_30coins_click = "SignIn_30coins_click";/*签到失败弹窗的30金币按钮被点击的数量*/
    const val SignIn_200coins_click = "SignIn_200coins_click";/*签到成功弹窗的200金币按钮被点击的数量*/
    const val video_SignIn_double = "video_SignIn_double";/*签到成功弹窗的视频双倍金币被点击的数量*/
    const val video_200coins_double = "video_200coins_double";/*签到成功弹窗的视频200金币被点击的数量*/
    const val Invite_count = "Invite_count";/*邀请次数*/

    /*金币统计*/
    const val keyboard_emoji_count = "keyboard_emoji_count";/*键盘表情次数统计*/
    const val InputSetup_show = "InputSetup_show";/*增加输入法设置展示（展示量、没有选择过、分流1还是2）*/
    const val InputSetup_1_click = "InputSetup_1_click";/*增加输入法设置点击量（引导弹窗上的0按钮被点击的数量）*/
    const val InputSetup_2_click = "InputSetup_2_click";/*增加输入法设置点击量（使用百赚输入法点击被点击数量/没小米英文号）*/
    const val keyboard_logo_click = "keyboard_logo_click";/*键盘logo图标点击*/
    const val keyboard_typing_count = "keyboard_typing_count";/*键盘打字次数*/

    /*字典项*/
    const val keyboard_symbol_click = "keyboard_symbol_click";/*键盘符号图标点击*/
    const val write_symbol_count = "write_symbol_count";/*写字符号调用键盘次数*/
    const val keyboard_EN_click = "keyboard_EN_click";/*英文键盘图标点击*/
    const val keyboard_number_click = "keyboard_number_click";/*键盘数字图标点击*/

    /*通知*/
    const val keyboard_message_show = "keyboard_message_show";/*键盘通知展示量（被看到的数量）*/
    const val keyboard_message_click = "keyboard_message_click";/*键盘通知点击次数*/


    /**
     * Passes the id as the label too, so an event sent this way shows a label equal to its id.
     */
    fun onEvent(id: String) {
        try {
            StatService.onEvent(AppContext, id, id)
        } catch (e: Exception) {
        }
    }

    /**
     * The label is passed through as given, null included.
     */
    fun onEvent(id: String, label: String?) {
        try {
            StatService.onEvent(AppContext, id, label)
        } catch (e: Exception) {
        }
    }


    /**
     * 统计带参的事件
     */
    fun onEvent(id: String, label: String?, attributes: MutableMap<String, String>?) {
        try {
            // Reports a single occurrence (count 1) with the attributes attached; a null map is
            // handed to StatService unchanged.
            StatService.onEvent(AppContext, id, label, 1, attributes)
        } catch (e: Exception) {
        }
    }
}

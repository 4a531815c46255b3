package com.rallelix.handwriteime.bean

class AllSwitchBean {
    var menuRecordShowForMine = false//显示 输入记录
    var menuTaskShowForMine = false//显示 做任务赚金币
    var menuInviteShowForMine = false//显示 邀请好友
    var goldTipShowForKeyboard = false//显示输入x金币可获取1金币
    var expressionShowForKeyboard = false//显示表情按键
    /**
     * Each flag defaults to false, so a switch missing from the cached JSON stays off.
     */
    var logoClickForKeyboard = false//点击logo跳赚钱
}

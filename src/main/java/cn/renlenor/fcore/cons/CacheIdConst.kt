/*
 * String keys for cached data, split into database ids and cached-setting names. The const entries
 * are compile-time constants inlined into callers; the two var entries can be reassigned at
 * runtime, changing the key that later reads use.
 */
package cn.renlenor.fcore.cons

object CacheIdConst {

/* --------------- 数据库常量--------------- */

    // 缓存数据库ID-配置信息
    const val configKey = "configDBId"

    // 缓存数据库ID-oaid
    const val oaidKey = "oaidCacheDBId"

    // 缓存数据库ID-用户信息
    const val userInfoKey = "userInfoDBId"

    // 缓存数据库ID-分类信息
    const val categoryKey = "categoryDBId"

    /* --------------- 缓存的数据常量--------------- */
    // 笔迹粗细
    const val handWritThickness = "handWritThickness"


    // 候选词大小
    const val candidateTextSize = "candidateTextSize"

    // 加载音效进度
    const val soundProcess = "soundProcess"

    // 加载震动进度
    const val vibratorProcess = "vibratorProcess"

    // 今日输入字数
    const val wordsNumToday = "wordsNumToday"

    // 累计输入字数
    const val wordsNumTotal = "wordsNumTotal"

    // 服务器接口是否服务
    var allSwitchJson= "allSwitch"

    // 隐私声明状态
    const val confirmPermission = "confirmPermission"

    // 是否已发送当日表情
    const val isSendEmojiToday = "isSendEmojiToday"

    // 邀请码
    const val inviteCode = "inviteCode"

    //版本更新
    var versionCheck = "VersionCheck"
}

/*
 * Holds values in memory only; nullable ones start null, the others start as empty strings.
 */
package cn.renlenor.fcore.cons

/**
 * 常用值的缓存
 */
object CacheValue {

    var oaid: String? = null

    // 渠道
    var channel: String? = null

    // 用户token
    var userToken = ""

    // 分类下的全部数据
    var categoryJson: String? = null

    // 邀请码
    var inviteCode: String = ""

}

package cn.renlenor.fcore.netService.config

/**
 * 数据解析错误
 */
const val NET_PARSE_ERROR_CODE = 1001

/**
 * 其他错误
 */
const val NET_OTHER_ERROR_CODE = 1002

package cn.renlenor.fcore.netService.exception

/**
 * A reply whose code is not 0; keeps the server's code and message.
 */
class ServerErrorException(val code: Int, message: String?) : Exception(message)

package cn.renlenor.fcore.netService.exception

class ServerTimeOutException : Exception("Connection server timeout")

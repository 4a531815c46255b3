package cn.renlenor.fcore.repository

interface IBaseRepository {
    fun <API> getApi(clazz: Class<API>): API
}

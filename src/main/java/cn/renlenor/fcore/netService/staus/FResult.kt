/*
 * Holds a call's outcome: Success carries data, Error carries an exception, and both carry a code
 * and message.
 */
package cn.renlenor.fcore.netService.staus

sealed class FResult<out T>{
    data class Success<T>(val data: T,val code: Int,val message: String?): FResult<T>()
    data class Error(val exception: Exception,val code: Int,val message: String?): FResult<Nothing>()
}

/*
 * Holds a task's total coin amount as a read-only Long that defaults to 0.
 */
package com.rallelix.handwriteime.bean

class TaskParamsBean {
    val total: Long = 0//任务总金币
}

/*
 * Collects FTask instances and runs them one after another in the order they were added.
 * runBlocking with NonCancellable runs them on the calling thread and blocks it until the last one
 * returns. The list is never cleared, so another run repeats every task.
 */
package cn.renlenor.fcore.tools.task

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 动态增加需要异步处理的任务
 */
class FAsyncTasks {
    val taskList: MutableList<FTask> = mutableListOf()

    interface FTask {
        fun run()
    }

    /**
     * 增加任务
     */
    fun addTask(task: FTask): FAsyncTasks {
        taskList.add(task)
        return this
    }

    /**
     * 批量执行任务
     */
    @Throws(InterruptedException::class)
    fun runAsyncTasks() {
        runBlocking {
            withContext(NonCancellable) {
                // A task that throws stops the rest, and the exception propagates to the caller.
                taskList.forEach { it.run() }
            }
        }
    }

    /**
     * 批量执行任务
     */
    @Throws(InterruptedException::class)
    fun runAsyncTasks1() {
        runBlocking {
            withContext(NonCancellable) {
                taskList.forEach { it.run() }
            }
        }
    }
}

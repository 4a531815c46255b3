/*
 * A task that registers a pretty-format Android log adapter with the Logger library, tagged with
 * tagName.
 */
package cn.renlenor.fcore.tools.task

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class TaskLoggerDefault(
    var tagName: String = "flog"
): FAsyncTasks.FTask {
    override fun run() {
        val formatStrategy = PrettyFormatStrategy.newBuilder().tag(tagName).build()
        // Each run adds another adapter rather than replacing the earlier one.
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }
}

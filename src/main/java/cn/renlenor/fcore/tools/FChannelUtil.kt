/*
 * Returns the app's distribution channel as read by ChannelReaderUtil, falling back to a settable
 * default when nothing is read.
 */
package cn.renlenor.fcore.tools

import android.content.Context
import android.text.TextUtils
import com.leon.channel.helper.ChannelReaderUtil

class FChannelUtil {
    companion object {
        private var defaultChannel = "default"

        fun setDefaultChannel(channel: String) {
            defaultChannel = channel
        }
        fun getChannel(context: Context): String {
            val channel = ChannelReaderUtil.getChannel(context.applicationContext)
            // TextUtils.isEmpty covers both null and "", so either case yields defaultChannel.
            return if (TextUtils.isEmpty(channel)) defaultChannel else channel
        }
    }
}

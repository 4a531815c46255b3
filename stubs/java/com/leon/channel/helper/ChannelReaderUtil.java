// Stand-in for VasDolly's channel reader (com.leon.channel:helper): only getChannel. The channel is
// the installed APK's zip archive comment; null when the APK can't be read or has none.
package com.leon.channel.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}

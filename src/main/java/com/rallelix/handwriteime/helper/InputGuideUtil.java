/*
 * Opens the input method guide screen through a PendingIntent, but only while a static flag set
 * through setNeedHandleInputMethodEnabled is true; both methods lock on the class so the flag and
 * the launch are seen consistently across threads.
 */
package com.rallelix.handwriteime.helper;

import android.app.PendingIntent;
import android.content.Intent;

import cn.renlenor.fcore.app.AppContext;

import com.rallelix.handwriteime.ui.activity.main.ImeGuideActivity;

public class InputGuideUtil {

    private static boolean needHandleInputMethodEnabled = false;

    public static void setNeedHandleInputMethodEnabled(boolean enabled) {
        synchronized (InputGuideUtil.class) {
            needHandleInputMethodEnabled = enabled;
        }
    }

    public static void jumpToInputMethodGuideActivity() {
        synchronized (InputGuideUtil.class) {
            if (needHandleInputMethodEnabled) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(AppContext.INSTANCE, ImeGuideActivity.class);
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(AppContext.INSTANCE, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                try {
                    // The flag stays set after sending, so every call launches the guide again
                    // until it is cleared.
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

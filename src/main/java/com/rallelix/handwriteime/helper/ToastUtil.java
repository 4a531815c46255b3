/*
 * Shows short toasts through one shared Toast that is reused, so a new message replaces the text
 * of the current one instead of queueing another.
 */
package com.rallelix.handwriteime.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class ToastUtil {
    private static Toast mToast;

    public static void show(Context context, String txt) {
        try {
            // Null context or empty text is ignored; any exception while showing is swallowed.
            if (null == context || TextUtils.isEmpty(txt)) return;
            if (mToast == null) {
                mToast = Toast.makeText(context, txt, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(txt);
            }
            mToast.show();
        } catch (Exception e) {
        }
    }

    public static void show(@NonNull Context context, int id) {
        if (null == context) return;
        // Non-positive ids are skipped before any lookup.
        if (id <= 0) return;
        try {
            if (mToast == null) {
                mToast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(id);
            }
            mToast.show();
        } catch (Exception e) {
        }
    }

    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
            // Clearing the reference makes the next show build a fresh toast from that call's
            // context.
            mToast = null;
        }
    }
}

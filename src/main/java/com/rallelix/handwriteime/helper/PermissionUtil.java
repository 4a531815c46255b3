/*
 * Answers whether this app's keyboard service is enabled and whether it is the current default
 * input method, comparing the system's ids with one fixed component id. Both checks also require
 * the running package to be com.rallelix.handwriteime, so a build under another package always
 * gets false, and any exception also yields false.
 */
package com.rallelix.handwriteime.helper;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class PermissionUtil {

    /**
     * Component id in package/.class form, matching InputMethodInfo.getId and the
     * DEFAULT_INPUT_METHOD setting.
     */
    private static final String IME_NAME = "com.rallelix.handwriteime/.keyboard.service" +
            ".HandWriteIME";

    /**
     * True only when this IME is enabled and the app runs under package com.rallelix.handwriteime. Any
     * exception yields false.
     */
    public static boolean checkInList(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> mInputMethodList = imm.getEnabledInputMethodList();
            for (int i = 0; i < mInputMethodList.size(); i++) {
                if (context.getPackageName().equals("com.rallelix.handwriteime") && IME_NAME.equals(mInputMethodList.get(i).getId())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkIsDefault(Context context) {
        try {
            // Reads the system's current input method id; null when unset, which fails the equals
            // check.
            String defaultId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (context.getPackageName().equals("com.rallelix.handwriteime") && IME_NAME.equals(defaultId)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}

package com.rallelix.handwriteime.helper

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import cn.renlenor.fcore.app.AppContext

/**
 * Watches the enabled input methods while the setup guide is open. Once this keyboard has been
 * enabled in the system settings, the guide is brought back to the front for its second step.
 */
class SettingValueChangeContentObserver : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        if (PermissionUtil.checkInList(AppContext)) {
            InputGuideUtil.jumpToInputMethodGuideActivity()
        }
    }
}

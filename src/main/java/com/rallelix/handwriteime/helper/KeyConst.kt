/*
 * Collects the third-party SDK keys and app ids as compile-time string constants in one object.
 */
package com.rallelix.handwriteime.helper

object KeyConst {
    const val umKey = "YOUR_UMENG_KEY"
    const val buglyKey = "YOUR_BUGLY_KEY"
    const val linkedMeKey = "YOUR_LINKEDME_KEY"

    const val adAppKey = "YOUR_AD_APP_KEY"
    const val gdtAdAppKey = "YOUR_GDT_AD_APP_KEY"

    const val ttAdAppKey = "YOUR_TT_AD_APP_KEY"

    const val ntAtAppId = "YOUR_NT_AT_APP_ID"
    const val ntAtAppKey = "YOUR_NT_AT_APP_KEY"
}

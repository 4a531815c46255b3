@file:JvmName("FAppBaseKt")

package cn.renlenor.fcore.app

import android.app.Application

/**
 * Application instance, set in FAppBase.onCreate
 */
lateinit var INSTANCE: Application

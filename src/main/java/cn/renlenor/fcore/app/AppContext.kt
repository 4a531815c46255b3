/*
 * Wraps INSTANCE; touching this object before FAppBase.onCreate sets it throws.
 */
package cn.renlenor.fcore.app

import android.content.ContextWrapper

object AppContext : ContextWrapper(INSTANCE)

/*
 * Reads JSON strings cached in FDataStore under CacheIdConst keys and parses them with Gson into
 * the version-check and feature-switch beans. getAllSwitchItem builds on getAllSwitch to look up
 * one switch by property name, and falls back to false.
 */
package com.rallelix.handwriteime.helper

import cn.renlenor.fcore.cons.CacheIdConst
import cn.renlenor.fmmkv.FDataStore

import com.rallelix.handwriteime.bean.AllSwitchBean
import com.rallelix.handwriteime.bean.VersionBean
import com.google.gson.Gson

object ConfigCacheHelper {

    /**
     * 获取版本更新缓存内容
     */
    fun getVersionCheck(): VersionBean {
        val json =
            FDataStore.get().getString(CacheIdConst.versionCheck, "")
        // With nothing cached, Gson yields null for the empty string, and the non-null return type
        // then throws; isOnCheck wraps this call in try/catch.
        return Gson().fromJson(
            json,
            VersionBean::class.java
        )
    }


    /**
     * 获取开关内容
     * {"menuRecordShowForMine":true,"menuTaskShowForMine":true,
     * "menuInviteShowForMine":false,"goldTipShowForKeyboard":true,"expressionShowForKeyboard":true,"logoClickForKeyboard":true}
     */
    fun getAllSwitch(): AllSwitchBean? {
        val json =
            FDataStore.get().getString(CacheIdConst.allSwitchJson,"")
        // An empty or missing cache yields null here, which getAllSwitchItem turns into false.
        return Gson().fromJson(
            json,
            AllSwitchBean::class.java
        )
    }

    /**
     * get all switch item value
     */
    fun getAllSwitchItem(name: String): Boolean {
        // With no cached switches, every name reads false.
        val allSwitch = getAllSwitch()?:return false
        // Keys are the properties' own names, e.g. "logoClickForKeyboard" returns that field, so
        // renaming a field keeps the key in step; unknown names give false.
        return when (name) {
            AllSwitchBean::menuRecordShowForMine.name -> allSwitch.menuRecordShowForMine
            AllSwitchBean::menuTaskShowForMine.name -> allSwitch.menuTaskShowForMine
            AllSwitchBean::menuInviteShowForMine.name -> allSwitch.menuInviteShowForMine
            AllSwitchBean::goldTipShowForKeyboard.name -> allSwitch.goldTipShowForKeyboard
            AllSwitchBean::expressionShowForKeyboard.name -> allSwitch.expressionShowForKeyboard
            AllSwitchBean::logoClickForKeyboard.name -> allSwitch.logoClickForKeyboard
            else -> false
        }
    }
}

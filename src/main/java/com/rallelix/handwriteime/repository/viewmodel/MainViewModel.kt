/*
 * Fetches remote configuration and category data and resolves a device OAID, storing results and
 * exposing them to observers. config writes each named config entry into FDataStore. category
 * serializes the response to JSON, writes it to the cache table under categoryDBId and mirrors it
 * in CacheValue.categoryJson, falling back to the stored row when the request or storage step
 * fails. getOaid reads the cached OAID row, and its third handler asks MdidSdkHelper, caching and
 * posting the value or posting true on applyPermissionLiveData when none is obtained.
 */
package com.rallelix.handwriteime.repository.viewmodel

import android.os.Build

import androidx.lifecycle.MutableLiveData

import cn.renlenor.database.DataBaseManager
import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.gson.FGsonUtil
import cn.renlenor.fcore.repository.FBaseViewModel
import cn.renlenor.fcore.tools.LogUtil
import cn.renlenor.fmmkv.FDataStore

import com.bun.miitmdid.core.MdidSdkHelper
import com.rallelix.handwriteime.repository.repo.MainRepo

import kotlinx.coroutines.runBlocking

class MainViewModel : FBaseViewModel() {
    private val mRepoMain: MainRepo by lazy { MainRepo() }
    val oaidLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val applyPermissionLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun config() {
        doNetRun({ mRepoMain.config() }, { it, code, msg ->
            try {
                // Entries whose name is null are skipped rather than stored.
                when (it?.config != null) {
                    true -> {
                        it?.config?.forEach {
                            it.name?.run {
                                FDataStore.get().putString(this, it.value)
                            }
                        }
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {

            }

        }, { code, msg ->
            LogUtil.LogPrint(code.toString() + msg)
        })
    }

    fun category() {
        doNetRun({ mRepoMain.categoryType() }, { it, code, msg ->
            try {
                val json = FGsonUtil.toJsonWithNullField(it)
                // The JSON, null fields included, is cached so that a later failed fetch can still
                // fill CacheValue.categoryJson.
                DataBaseManager.db.cacheDao.insertCache(CacheEntity("categoryDBId", json))
                CacheValue.categoryJson = json
                LogUtil.LogPrint(CacheValue.categoryJson)
            } catch (e: Exception) {
                // If serialization or the insert throws, the last cached category JSON is used
                // instead, which may be null.
                errorGetCache("categoryDBId").apply {
                    CacheValue.categoryJson = this
                }
            }
        }, { code, msg ->
            errorGetCache("categoryDBId").apply {
                CacheValue.categoryJson = this
            }
        })

    }

    /**
     * Returns the cached value for the key, or null when no row exists or its value is an empty
     * string.
     */
    private suspend fun errorGetCache(cacheKey: String): String? {
        return DataBaseManager.db.cacheDao.getCache(cacheKey)
            ?.run {
                return@run when (this.value.isNotEmpty()) {
                    true -> {
                        this.value
                    }

                    else -> {
                        null
                    }
                }
            }
    }

    fun getOaid() {
        doDbRun({
            DataBaseManager.db.cacheDao.getCache("oaidCacheDBId")
        }, { oaid ->
            oaidLiveData.postValue(oaid)
        }, {
            // The SDK is only asked for an OAID on Android 10 (API 29) and later; older versions
            // go straight to the permission signal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MdidSdkHelper.InitSdk(AppContext, true) { supported, supplier ->
                    if (supported && supplier != null) {
                        // runBlocking bridges the SDK callback into the suspend insertCache call,
                        // blocking the callback's thread until the insert finishes.
                        runBlocking {
                            try {
                                run {
                                    DataBaseManager.db.cacheDao.insertCache(
                                        CacheEntity(
                                            "oaidCacheDBId",
                                            supplier.getOAID()
                                        )
                                    )
                                    // Posted after the insert, so observers see the value once it
                                    // is cached; if the insert or getOAID throws, this is skipped
                                    // and the permission signal is posted instead.
                                    oaidLiveData.postValue(supplier.getOAID())
                                }
                            } catch (e: Exception) {
                                applyPermissionLiveData.postValue(true)
                            }
                        }
                    } else {
                        // The device is unsupported or no supplier was given, so observers are
                        // asked to request permission.
                        applyPermissionLiveData.postValue(true)
                    }
                }
            } else {
                applyPermissionLiveData.postValue(true)
            }
        })
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun setOaid(oaid: String) {
        oaidLiveData.postValue(oaid)
    }
}

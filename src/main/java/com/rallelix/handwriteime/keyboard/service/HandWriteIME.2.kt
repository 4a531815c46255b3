package com.rallelix.handwriteime.keyboard.service

import android.Manifest
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.toast.FToast
import cn.renlenor.fcore.tools.LogUtil
import cn.renlenor.fmmkv.FDataStore
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.FileUtils
import com.rallelix.handwriteime.helper.PubHelp
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.helper.SoundVibratorUtil
import com.rallelix.handwriteime.helper.getCoilCacheFile
import com.rallelix.handwriteime.keyboard.adapters.CategoryContentAdapter
import com.rallelix.handwriteime.keyboard.adapters.CategoryTypeAdapter
import com.rallelix.handwriteime.keyboard.adapters.DigitLeftAdapter
import com.rallelix.handwriteime.keyboard.adapters.SymbolContentAdapter
import com.rallelix.handwriteime.keyboard.adapters.SymbolTypeAdapter
import com.rallelix.handwriteime.keyboard.adapters.WordsSuggestionAdapter
import com.rallelix.handwriteime.keyboard.data.WordsSuggestionBean
import com.rallelix.handwriteime.keyboard.enums.KeyboardType
import com.rallelix.handwriteime.repository.resp.CategoryContentBean
import com.rallelix.handwriteime.repository.resp.CategoryTypeBean
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import com.rallelix.handwriteime.ui.activity.main.GuideActivity
import com.rallelix.handwriteime.ui.activity.permission.PermissionApplyActivity
import com.rallelix.handwriteime.view.hw.PaintView
import java.io.File
import kotlinx.coroutines.runBlocking

// Keyboard adapters with their click handlers, the symbol list data, and the helper that copies
// a cached emoji to local storage.
// Members used here and declared elsewhere in this class:
// private var symbolTypePunctuationList: List<String>
// private var symbolTypeDigitList: List<String>
// private var symbolTypeSpecialList: List<String>
// private fun showKeyBord(keyboardType: KeyboardType, type: Int)
// private fun commitText(charSequence: CharSequence, isEmoji: Boolean = false)
// private fun commitEmoji(charSequence: CharSequence)
// private fun showDialog(context: Context, view: View, type: Int)
class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {
    var isDaXie = false

    private lateinit var paint_view: PaintView
    private lateinit var title_category_tv: TextView
    private lateinit var category_content_llt: LinearLayout
    private lateinit var top_cllt: ConstraintLayout

    internal lateinit var rv_category_content: RecyclerView


    private val categoryTypeAdapter by lazy {
        CategoryTypeAdapter(R.layout.item_category_type).apply {
            // categoryTypeAdapterInit runs to completion before the click listener is attached and
            // before this lazy value is handed out, so the adapter's data is in place on first
            // use.
            runBlocking {
                categoryTypeAdapterInit()
            }
            setOnItemClickListener { adapter, view, position ->
                val categoryTypeBean = adapter.data[position] as CategoryTypeBean
                // The settings entry is found by its displayed title matching the localized
                // string. It opens GuideActivity instead of loading a content list.
                if (TextUtils.equals(
                        categoryTypeBean.title,
                        ResUtil.getStr(R.string.text_str_setting)
                    )
                ) {
                    val intent = Intent(view.context, GuideActivity::class.java)
                    intent.putExtra("FLAG", "SettingActivity")
                    // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK,
                    // because there is no calling activity task to join.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    title_category_tv.text = categoryTypeBean.title
                    category_content_llt.visibility = View.VISIBLE
                    // The loading view is set before the request starts, so the previous
                    // category's items are not shown while the new ones load.
                    PubHelp.setAdapterEmptyOrLoadingView(
                        rv_category_content.context, categoryContentAdapter,
                        ResUtil.getStr(R.string.text_str_emoji),
                        R.mipmap.ic_loading_one_icon, true
                    )
                    // An item with a null id shows the loading panel but starts no request.
                    categoryTypeBean.id?.let {
                        categoryContent(it, categoryTypeAdapterCallback)
                    }
                }
            }
        }
    }


    internal val categoryContentAdapter by lazy {
        CategoryContentAdapter(R.layout.item_category_content).apply {
            setOnItemClickListener { adapter, view, position ->
                var MANAGE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
                // Below API 30 the write-storage permission is checked, despite the variable's
                // name. From API 30 the all-files permission is checked instead.
                if (Build.VERSION.SDK_INT >= 30)  MANAGE_EXTERNAL_STORAGE =  Manifest.permission.MANAGE_EXTERNAL_STORAGE

                if (FileUtils.hasPermission(view.context, MANAGE_EXTERNAL_STORAGE)) {
                    var thumb = (adapter.data[position] as CategoryContentBean).thumb
                    thumb?.let {
                        // FDataStore maps each network thumb URL to its local copy's path. An
                        // empty string means no copy has been recorded yet.
                        var path = getPathFrom(it)//本地文件路径
                        if (path.isNotEmpty() && File(path).exists()) {

                        } else {
                            // A copy is made only when no path is recorded or the recorded file is
                            // gone. The path is read again because a successful copy stores a new
                            // mapping.
                            copyFileToLocalFromCache(it)
                            path = getPathFrom(it)//本地文件路径
                        }
                        //  本地文件
                        if (path.isNotEmpty() && File(path).exists()) {
                            commitEmoji(path)
                        } else {
                            FToast.showToast(
                                view.context,
                                ResUtil.getStr(R.string.text_str_down_fail)
                            )
                        }
                    }
                } else {
                    val intent = Intent(
                        view.context,
                        PermissionApplyActivity::class.java
                    )
                    intent.putExtra("IS_STORAGE_PERMISSION_APPLY", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    private fun getPathFrom(imageNetPath: String): String {
        return FDataStore.get().getString(imageNetPath, "")
    }

    /**
     * Copies the Coil disk-cache file for a URL into the default folder and records URL to path in
     * FDataStore. It does nothing if the URL is not cached. Exceptions are only logged, so callers
     * detect failure by the missing mapping.
     */
    private fun copyFileToLocalFromCache(imageNetPath: String) {
        try {
            val localCacheFile: File? = getCoilCacheFile(imageNetPath, AppContext)
            if (localCacheFile?.exists() == true) {
                var suffix = ".gif"
                // The suffix is taken from the last dot of the URL, for example ".../smile.png"
                // gives ".png". A URL without any dot falls back to ".gif".
                val last = imageNetPath.lastIndexOf(".")
                if (last >= 0) {
                    suffix = imageNetPath.substring(last)
                }
                val path = "${FileUtils.getDefaultPath(AppContext)}表情${System.currentTimeMillis()}${suffix}"
                FileUtils.copyToFile(localCacheFile.absolutePath, path)
                LogUtil.LogPrint("$imageNetPath 文件复制成功！${localCacheFile.absolutePath}")
                FDataStore.get().putString(imageNetPath, path)
            }
        } catch (e: Exception) {
            LogUtil.LogPrint("$imageNetPath 文件复制失败！")
        }
    }

    val dataTaskBean: List<TaskBean> by lazy {
        mutableListOf<TaskBean>()
    }

    /**
     * Entries appear in this order in the left digit column, and each item's text is committed as
     * is.
     */
    private val digitLeftList: List<String> = listOf(".", "@", ":", "-", "/", "+", "=", "-")

    private val digitAdapter by lazy {
        DigitLeftAdapter(R.layout.item_digit_left).apply {
            val datas = java.util.ArrayList<WordsSuggestionBean>()
            digitLeftList.forEach {
                datas.add(WordsSuggestionBean("", "", it, ""))
            }
            setList(datas)
            setOnItemClickListener { adapter, view, position ->
                SoundVibratorUtil.getInstance().startVibratorSound()
                val symbolOrDigit = (adapter.data[position] as WordsSuggestionBean).symbolOrDigit
                commitText(symbolOrDigit)
            }
        }
    }

    private val wordsSuggestionAdapter by lazy {
        WordsSuggestionAdapter(R.layout.item_suggestion_word).apply {
            setOnItemClickListener { adapter, view, position ->
                SoundVibratorUtil.getInstance().startVibratorSound()
                val wordsSuggestionBean =
                    adapter.data[position] as WordsSuggestionBean
                // Type 1 items switch keyboards and are matched by their label text. Type 2 items
                // are handwriting candidates, selected by their position in this list.
                when (wordsSuggestionBean.type) {
                    1 -> {
                        if (TextUtils.equals(wordsSuggestionBean.hanzi, "手写")) {
                            showKeyBord(KeyboardType.HandwriteKeyboard, 2)
                        } else if (TextUtils.equals(wordsSuggestionBean.hanzi, "英文")) {
                            showKeyBord(KeyboardType.EnglishKeyboard, 2)
                            // Switching to English also shows dialog type 3, anchored on the top
                            // bar.
                            showDialog(this@HandWriteIME, top_cllt, 3)
                        }
                    }
                    2 -> {
                        paint_view.reset()
                        paint_view.selectHandWriteText(position)
                    }
                }
            }
        }
    }

    private val symbolTypeList: List<String> = listOf("常用", "标点", "数字", "特殊")

    private val symbolTypeAdapter by lazy {
        SymbolTypeAdapter(R.layout.item_symbol_title).apply {
            symbolTypeList.forEach { it1 ->
                addData(
                    WordsSuggestionBean(
                        "",
                        "",
                        "",
                        it1
                    )
                )
            }
            // The first tab is highlighted on creation, and the line after next loads its symbols,
            // so the highlight and the right-hand list start out matching.
            setCurrPosition(0)
            notifyDataSetChanged()
            data[0]?.desrc?.let { setSymbolRightData(it) }
            setOnItemClickListener { adapter, view, position ->
                SoundVibratorUtil.getInstance().startVibratorSound()
                setCurrPosition(position)
                notifyDataSetChanged()
                val s = data[position]?.desrc
                s?.let { it1 ->
                    setSymbolRightData(it1)
                }
            }
        }
    }

    /**
     * Full-width punctuation for Chinese text. "……" is one entry and is committed as a whole.
     */
    private val symbolTypeNormalList: List<String> =
        listOf("，", "。", "、", "！", "？", "：", "；", "“", "”", "+", "-", "……", "（", "）", "@", "#")

    private fun setSymbolRightData(desrc: String) {
        // Tabs are matched against localized strings, so the labels in symbolTypeList must equal
        // these resources. A label that matches none leaves the right-hand list unchanged.
        if (desrc == resources.getString(R.string.text_symbol_normal)) {
            val datas = java.util.ArrayList<WordsSuggestionBean>()
            symbolTypeNormalList.forEach {
                datas.add(WordsSuggestionBean("", "", it, ""))
            }
            symbolContentAdapter.setList(datas)
        } else if (desrc == resources.getString(R.string.text_symbol_punctuation)) {
            val datas = java.util.ArrayList<WordsSuggestionBean>()
            symbolTypePunctuationList.forEach {
                datas.add(WordsSuggestionBean("", "", it, ""))
            }
            symbolContentAdapter.setList(datas)
        } else if (desrc == resources.getString(R.string.text_symbol_digit)) {
            val datas = java.util.ArrayList<WordsSuggestionBean>()
            symbolTypeDigitList.forEach {
                datas.add(WordsSuggestionBean("", "", it, ""))
            }
            symbolContentAdapter.setList(datas)
        } else if (desrc == resources.getString(R.string.text_symbol_teshu)) {
            val datas = java.util.ArrayList<WordsSuggestionBean>()
            symbolTypeSpecialList.forEach {
                datas.add(WordsSuggestionBean("", "", it, ""))
            }
            symbolContentAdapter.setList(datas)
        }
    }

    private val symbolContentAdapter by lazy {
        SymbolContentAdapter(R.layout.item_symbol_content).apply {
            setOnItemClickListener { adapter, view, position ->
                SoundVibratorUtil.getInstance().startVibratorSound()
                val symbolOrDigit = (adapter.data[position] as WordsSuggestionBean).symbolOrDigit
                // false commits the symbol as plain text, not as an emoji.
                commitText(symbolOrDigit, false)
            }
        }
    }


    private var currKeyboardType = KeyboardType.HandwriteKeyboard


    private val lastKeyboardTypes by lazy {
        mutableListOf<KeyboardType>()
    }
}

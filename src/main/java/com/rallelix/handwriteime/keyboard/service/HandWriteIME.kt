/*
 * Runs a handwriting input method service whose single inflated view holds handwriting, English,
 * digit and symbol keyboards plus a category panel, with only one keyboard visible at a time. Taps
 * reach onClick, which routes key views to filterKey. filterKey and the adapters' click listeners
 * send text through commitText, which updates the daily and total typing counts, may finish typing
 * tasks, and then writes to the current input connection. showKeyBord hides every keyboard, shows
 * one, and keeps a back history in lastKeyboardTypes. onCreateInputView must bind all views before
 * onStartInputView resets the history, the decoder, the action-key labels and the reward banner
 * for each new field.
 */
package com.rallelix.handwriteime.keyboard.service

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renlenor.database.DataBaseManager
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.toast.FToast
import cn.renlenor.fcore.tools.DeviceUtil
import cn.renlenor.fcore.tools.LogUtil
import cn.renlenor.fmmkv.FDataStore
import com.bradara.hw.DWIMECore
import com.bradara.hw.IMDecoderService
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.bean.TaskParamsBean
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.ConfigCacheHelper
import com.rallelix.handwriteime.helper.DateUtil
import com.rallelix.handwriteime.helper.DisplayUtil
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
import com.rallelix.handwriteime.keyboard.event.BackspaceLongEventHandler
import com.rallelix.handwriteime.keyboard.helper.InputServiceHelper
import com.rallelix.handwriteime.repository.resp.BubbleBean
import com.rallelix.handwriteime.repository.resp.CategoryContentBean
import com.rallelix.handwriteime.repository.resp.CategoryTypeBean
import com.rallelix.handwriteime.repository.resp.DataCategoryTypeBean
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import com.rallelix.handwriteime.ui.activity.main.GuideActivity
import com.rallelix.handwriteime.ui.activity.permission.PermissionApplyActivity
import com.rallelix.handwriteime.view.CustomDialog
import com.rallelix.handwriteime.view.hw.PaintView
import com.rallelix.handwriteime.view.hw.SteelPen
import java.io.File
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking

/**
 * The class-level suppression covers the setOnTouchListener calls on the four delete keys, which
 * take touches instead of click listeners.
 */
@SuppressLint("ClickableViewAccessibility")
class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {
    /**
     * Task list fetched in onStartInputView and searched by commitText for the two typing tasks.
     * channgeTaskStatusToComplete marks entries in place, so a finished task stops matching
     * getTaskBean for the rest of the list's life.
     */
    val dataTaskBean: MutableList<TaskBean> by lazy(DataTaskBeanFactory)

    // 字母大写
    private var isDaXie = false
    /**
     * Recomputed on every onStartInputView from the MIME types the field accepts; it is true when
     * any of them matches image/gif.
     */
    private var gifSupported = false

    /**
     * The handwriting surface. onStartInputView sets its stroke width, and both a candidate tap
     * and the handwriting delete key reset it.
     */
    private lateinit var paint_view: PaintView
    private lateinit var handwrite_keyboard_container_flt: FrameLayout
    private lateinit var category_content_llt: LinearLayout
    private lateinit var category_type_llt: LinearLayout
    lateinit var rv_category_content: RecyclerView
    private lateinit var title_tv: TextView

    /**
     * Category labels for the symbol keyboard's left column. setSymbolRightData picks the grid
     * content by comparing a label with string resources, so a label that matches none of them
     * leaves the grid as it was.
     */
    private var symbolTypeList = listOf("常用", "标点", "数字", "特殊")
    /**
     * The grid contents for each symbol category. Each entry becomes one WordsSuggestionBean whose
     * symbolOrDigit is committed unchanged when tapped, so multi-character entries are sent whole.
     */
    private var symbolTypeNormalList = listOf(
        "，", "。", "、", "！", "？", "：", "；",
        "“", "”", "+", "-", "……", "（", "）", "@", "#"
    )
    private var symbolTypePunctuationList = listOf(
        "。", "，", "、", "＇", "：", "；", "?", "'", "\"", "〝", "〞", "^", "ˇ", "﹑", "o", "¨", "…", ".", ",", ";", "？", "！", "～", "—",
        "ˉ", "｜", "‖", "@", "﹫", "!", "?", "﹏", "﹋", "﹌", "︴", "々", "#", "﹩", "&", "﹪", "﹡", "﹢", "﹦", "﹤", "‐", "￣", "―", "﹨", "^", "~",
        "（", "）", "〈", "〉", "<", ">", "﹛", "﹜", "『", "』", "〖", "〗", "［", "］", "《", "》", "〔", "〕", "{", "}", "「", "」", "【", "】", "︵",
        "︷", "︿", "︹", "︽", "_", "﹁", "﹃", "︻", "︶", "︸", "﹀", "︺", "︾", "ˉ", "﹂", "﹄", "︼"
    )
    private var symbolTypeDigitList = listOf(
        "(0)", "①", "②", "③", "④", "⑤", "⑥", "⑦", "⑧", "⑨", "⑩",
        "⑴", "⑵", "⑶", "⑷", "⑸", "⑹", "⑺", "⑻", "⑼", "⑽", "㈠", "㈡", "㈢", "㈣", "㈤", "㈥", "㈦", "㈧", "㈨", "㈩", "(一)", "(二)", "(三)", "(四)", "(五)",
        "(六)", "(七)", "(八)", "(九)", "(十)", "Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ", "Ⅵ", "Ⅶ", "Ⅷ", "Ⅸ", "Ⅹ", "Ⅺ", "Ⅻ", "ⅰ", "ⅱ", "ⅲ", "ⅳ", "ⅴ", "ⅵ", "ⅶ", "ⅷ", "ⅸ", "ⅹ",
        "xi", "xii"
    )
    private var symbolTypeSpecialList = listOf(
        "♀", "♂", "ヅ", "ツ", "(ツ)", "EUR", "TM", "∞", "√", "ㄨ", "♂", "♀", "卍", "卐", "√", "×", "■", "◆", "●", "○", "♂", "♀", "⊙", "◎", "<->", "◇", "の", "★", "☆", "→", "あ", "ぃ", "￡", "Ю", "〓", "§", "¤", "∧", "∠", "∩", "∪", "°", "‰", "⊥", "π", "±",
    )

    // 数字键盘相关
    private lateinit var digit_delete_tv: TextView
    /**
     * The digit-pad keys, including the delete key above, are bound by initDigitView.
     */
    private lateinit var digit_zero_tv: TextView
    private lateinit var digit_one_tv: TextView
    private lateinit var digit_two_tv: TextView
    private lateinit var digit_three_tv: TextView
    private lateinit var digit_four_tv: TextView
    private lateinit var digit_five_tv: TextView
    private lateinit var digit_six_tv: TextView
    private lateinit var digit_seven_tv: TextView
    private lateinit var digit_eight_tv: TextView
    private lateinit var digit_nine_tv: TextView
    private lateinit var digit_xing_tv: TextView
    private lateinit var digit_jing_tv: TextView
    private lateinit var digit_back_tv: TextView
    private lateinit var digit_send_tv: TextView
    private lateinit var digit_space_tv: TextView
    private lateinit var digit_keyboard_container_llt: LinearLayout
    private lateinit var digit_fu_rcv: RecyclerView
    private lateinit var digit_fu_switch_tv: TextView

    /**
     * Horizontal candidate bar; init attaches wordsSuggestionAdapter to it.
     */
    private lateinit var rv_words_suggestion: RecyclerView

    // 符号键盘
    private lateinit var symbol_keyboard_container_llt: LinearLayout
    private lateinit var rv_symbol_category: RecyclerView
    private lateinit var rv_symbol: RecyclerView

    /**
     * Anchor view passed to showDialog for the keyboard guide popups.
     */
    private lateinit var top_cllt: ConstraintLayout

    private lateinit var top_category_cllt: ConstraintLayout
    private lateinit var right_ll: LinearLayout
    private lateinit var arrow_up_symbol_iv: ImageView
    private lateinit var delete_symbol_tv: TextView
    private lateinit var back_symbol_tv: TextView
    private lateinit var back_icon_iv: ImageView
    private lateinit var title_category_tv: TextView
    private lateinit var arrow_down_symbol_iv: ImageView

    private lateinit var get_tv: TextView
    private lateinit var tv_en_newline: TextView
    /**
     * Reward banner, shown or hidden by the task-list callback in onStartInputView; get_tv inside
     * it opens GuideActivity.
     */
    private lateinit var get_llt: LinearLayout

    /**
     * Opens the category panel. It is hidden while handwriting candidates fill the bar, shown
     * again by showDefaultAdapter, and its clickability is set per field in onStartInputView.
     */
    private lateinit var icon_tv: TextView
    private lateinit var iv_hide_input: ImageView
    private var taskIsCompleteOne = false
    private lateinit var rv_category_type: RecyclerView

    private lateinit var guide_cllt: ConstraintLayout

    private lateinit var fu_handwrite_tv: TextView
    private lateinit var ju_handwrite_tv: TextView
    private lateinit var daxie_en_tv: TextView
    private lateinit var dou_handwrite_tv: TextView

    private lateinit var delete_handwrite_tv: TextView
    private lateinit var space_handwrite_tv: TextView
    private lateinit var at_handwrite_tv: TextView
    private lateinit var num_handwrite_tv: TextView
    private lateinit var wen_handwrite_tv: TextView
    private lateinit var handwrite_newline_tv: TextView

    private lateinit var A_en_tv: TextView
    private lateinit var B_en_tv: TextView
    private lateinit var C_en_tv: TextView
    private lateinit var D_en_tv: TextView
    private lateinit var E_en_tv: TextView
    private lateinit var F_en_tv: TextView
    private lateinit var G_en_tv: TextView
    private lateinit var H_en_tv: TextView
    private lateinit var I_en_tv: TextView
    private lateinit var J_en_tv: TextView
    private lateinit var K_en_tv: TextView
    private lateinit var L_en_tv: TextView
    private lateinit var M_en_tv: TextView
    private lateinit var N_en_tv: TextView
    private lateinit var O_en_tv: TextView
    private lateinit var P_en_tv: TextView
    private lateinit var Q_en_tv: TextView
    private lateinit var R_en_tv: TextView
    private lateinit var S_en_tv: TextView
    private lateinit var T_en_tv: TextView
    private lateinit var U_en_tv: TextView
    private lateinit var V_en_tv: TextView
    private lateinit var W_en_tv: TextView
    private lateinit var X_en_tv: TextView
    private lateinit var Y_en_tv: TextView
    private lateinit var Z_en_tv: TextView

    /**
     * Handed to paint_view as its bottom view in initHandwriteView.
     */
    private lateinit var row_four_llt: LinearLayout
    private lateinit var delete_en_tv: TextView
    private lateinit var fu_en_tv: TextView
    private lateinit var space_en_tv: TextView
    private lateinit var num_en_tv: TextView
    private lateinit var en_keyboard_container_llt: LinearLayout

    /**
     * Built the first time icon_tv is tapped. runBlocking holds the calling thread until
     * CategoryTypeLoader has filled this adapter, so the list is populated before the adapter is
     * attached to rv_category_type.
     */
    private val categoryTypeAdapter by lazy {
        CategoryTypeAdapter(R.layout.item_category_type).apply {
            runBlocking {
                categoryTypeAdapterInit()
            }
            // A tap on the entry whose title equals the setting string resource opens
            // GuideActivity with a FLAG extra. Any other entry opens the content panel under its
            // own title and requests that category's contents.
            setOnItemClickListener { adapter, view, position ->
                val categoryTypeBean = adapter.data[position] as CategoryTypeBean
                if (TextUtils.equals(
                        categoryTypeBean.title,
                        ResUtil.getStr(R.string.text_str_setting)
                    )
                ) {
                    val intent = Intent(view.context, GuideActivity::class.java)
                    intent.putExtra("FLAG", "SettingActivity")
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context, which has no activity task to join.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    title_category_tv.text = categoryTypeBean.title
                    category_content_llt.visibility = View.VISIBLE
                    // The loading placeholder is put on categoryContentAdapter before the request
                    // starts; categoryTypeAdapterCallback receives the result.
                    PubHelp.setAdapterEmptyOrLoadingView(
                        rv_category_content.context, categoryContentAdapter,
                        ResUtil.getStr(R.string.text_str_emoji),
                        R.mipmap.ic_loading_one_icon, true
                    )
                    // An entry with a null id opens the panel but requests nothing, so the panel
                    // keeps whatever setAdapterEmptyOrLoadingView put there.
                    categoryTypeBean.id?.let {
                        categoryContent(it, categoryTypeAdapterCallback)
                    }
                }
            }
        }
    }

    /**
     * Written as an extension so the loader gets both the adapter to fill and this service. It
     * suspends, which is why the lazy block wraps the call in runBlocking.
     */
    private suspend fun CategoryTypeAdapter.categoryTypeAdapterInit() =
        CategoryTypeLoader(this, this@HandWriteIME).load()

    /**
     * One shared callback for every category request, created once and holding a reference to this
     * service.
     */
    private val categoryTypeAdapterCallback by lazy { CategoryContentCallback(this) }

    /**
     * Grid of images for the chosen category. A tap needs storage permission. With it, the image
     * is looked up as a local copy keyed by its thumb URL, copied from the image cache if absent,
     * and then sent with commitEmoji. Without it, PermissionApplyActivity is opened with a flag
     * that asks for the storage request.
     */
    internal val categoryContentAdapter by lazy {
        CategoryContentAdapter(R.layout.item_category_content).apply {
            setOnItemClickListener { adapter, view, position ->
                var storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                // Below API 30 the write-storage permission is checked. From API 30 the all-files
                // permission is checked instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  storagePermission =  Manifest.permission.MANAGE_EXTERNAL_STORAGE

                if (FileUtils.hasPermission(view.context, storagePermission)) {
                    // An item with a null thumb does nothing on tap.
                    var thumb = (adapter.data[position] as CategoryContentBean).thumb
                    thumb?.let {
                        var path = getPathFrom(it)//本地文件路径
                        // The empty branch means an existing local copy is reused and the cache is
                        // not touched.
                        if (path.isNotEmpty() && File(path).exists()) {

                        } else {
                            // The path is read again after the copy because
                            // copyFileToLocalFromCache stores the new path under the same URL key.
                            // If the cache had no file, the lookup still returns empty and the
                            // failure toast below is shown.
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

    /**
     * Reads the URL-to-local-path mapping written by copyFileToLocalFromCache. An unknown URL
     * yields an empty string, which the callers treat as missing.
     */
    private fun getPathFrom(imageNetPath: String): String {
        return FDataStore.get().getString(imageNetPath, "")
    }

    /**
     * Copies an image from the disk cache that getCoilCacheFile returns into the app's default
     * folder, then records the new path under the URL key. If no cached file exists, nothing is
     * written. Any exception during the copy is logged, and the mapping stays unset, so the caller
     * reports a failed download.
     */
    private fun copyFileToLocalFromCache(imageNetPath: String) {
        try {
            val localCacheFile: File? = getCoilCacheFile(imageNetPath, AppContext)
            if (localCacheFile?.exists() == true) {
                var suffix = ".gif"
                // The suffix is taken from the last dot of the URL, for example ".../smile.png"
                // gives ".png". A URL whose last path segment has no dot falls back to ".gif".
                val last = imageNetPath.lastIndexOf(".")
                if (last >= 0 && last > imageNetPath.lastIndexOf("/")) {
                    suffix = imageNetPath.substring(last)
                }
                // The file name carries the current time in milliseconds, so each copy made for a
                // URL not yet mapped gets a new file instead of overwriting an earlier one.
                val path = "${FileUtils.getDefaultPath(AppContext)}表情${System.currentTimeMillis()}${suffix}"
                FileUtils.copyToFile(localCacheFile.absolutePath, path)
                LogUtil.LogPrint("$imageNetPath 文件复制成功！${localCacheFile.absolutePath}")
                // The mapping is stored only after copyToFile returns, so a copy that throws
                // leaves no path behind.
                FDataStore.get().putString(imageNetPath, path)
            }
        } catch (e: Exception) {
            LogUtil.LogPrint("$imageNetPath 文件复制失败！")
        }
    }

    /**
     * Symbols shown in the digit keyboard's side column, in display order; each one is committed
     * as typed text.
     */
    private val digitLeftList: List<String> = listOf(".", "@", ":", "-", "/", "+", "=", "-")

    /**
     * Side column beside the digits. Each tap runs startVibratorSound and commits the symbol
     * through commitText with counting, so it adds to the daily and total typing counts.
     */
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

    /**
     * The candidate bar holds two kinds of item, told apart by type. Type 1 marks the keyboard
     * switch entries from showDefaultAdapter, and type 2 marks candidate strings from
     * setWordsSuggestionBeans.
     */
    private val wordsSuggestionAdapter by lazy {
        WordsSuggestionAdapter(R.layout.item_suggestion_word).apply {
            setOnItemClickListener { adapter, view, position ->
                SoundVibratorUtil.getInstance().startVibratorSound()
                val wordsSuggestionBean =
                    adapter.data[position] as WordsSuggestionBean
                when (wordsSuggestionBean.type) {
                    1 -> {
                        // A switch entry acts only when its hanzi equals one of these literals.
                        // Switching to English also offers the English guide popup, which
                        // showDialog shows at most once.
                        if (TextUtils.equals(wordsSuggestionBean.hanzi, "手写")) {
                            showKeyBord(KeyboardType.HandwriteKeyboard, 2)
                        } else if (TextUtils.equals(wordsSuggestionBean.hanzi, "英文")) {
                            showKeyBord(KeyboardType.EnglishKeyboard, 2)
                            showDialog(this@HandWriteIME, top_cllt, 3)
                        }
                    }
                    2 -> {
                        // The drawing is cleared before selecting, so the next character starts on
                        // an empty surface. selectHandWriteText receives the bar position, which
                        // matches the candidate index because setWordsSuggestionBeans keeps list
                        // order.
                        paint_view.reset()
                        paint_view.selectHandWriteText(position)
                    }
                }
            }
        }
    }

    /**
     * Left column of symbol categories. Building it also selects the first category and fills the
     * symbol grid, so symbolContentAdapter is created here as a side effect.
     */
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
            // currPosition marks the highlighted category; the full refresh redraws both the old
            // highlight and the new one.
            currPosition = 0
            notifyDataSetChanged()
            data[0]?.desrc?.let { setSymbolRightData(it) }
            setOnItemClickListener { adapter, view, position ->
                SoundVibratorUtil.getInstance().startVibratorSound()
                currPosition = position
                notifyDataSetChanged()
                // A row whose desrc is null only moves the highlight and leaves the grid
                // unchanged.
                val s = data[position]?.desrc
                s?.let { it1 ->
                    setSymbolRightData(it1)
                }
            }
        }
    }

    /**
     * Replaces the whole symbol grid with the list whose category resource string equals desrc.
     * Each symbol is wrapped in a WordsSuggestionBean that carries it as symbolOrDigit. A desrc
     * that matches no resource leaves the grid unchanged.
     */
    private fun setSymbolRightData(desrc: String) {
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

    /**
     * Each tapped symbol is committed with isSendEmoji false, so it goes through the same counting
     * and task checks as typed text.
     */
    private val symbolContentAdapter by lazy {
        SymbolContentAdapter(R.layout.item_symbol_content).apply {
            setOnItemClickListener { adapter, view, position ->
                SoundVibratorUtil.getInstance().startVibratorSound()
                val symbolOrDigit = (adapter.data[position] as WordsSuggestionBean).symbolOrDigit
                commitText(symbolOrDigit, false)
            }
        }
    }

    /**
     * The keyboard now on screen. showKeyBord sets it, and the back keys fall back to it when the
     * history has fewer than two entries.
     */
    private var currKeyboardType = KeyboardType.HandwriteKeyboard

    /**
     * Back history of keyboards, oldest first, holding each type at most once. showKeyBord pushes
     * onto it and pops from it, and onStartInputView empties it.
     */
    private val lastKeyboardTypes by lazy(LastKeyboardTypesFactory)

    override fun onCreate() {
        super.onCreate()
        // Decoder data is loaded when the service is created, before any input view exists.
        IMDecoderService.loadData(this)
    }

    /**
     * Inflates the frame and binds every view. The top-bar views are looked up first because
     * initCategory sets a listener on icon_tv and the handwriting delete handler calls
     * showDefaultAdapter, which uses icon_tv.
     */
    override fun onCreateInputView(): View {
        val inflate =
            View.inflate(this, R.layout.layout_keyboard_frame, null)
        title_tv = inflate.findViewById(R.id.title_tv)
        get_tv = inflate.findViewById(R.id.get_tv)
        get_tv.setOnClickListener(this)
        get_llt = inflate.findViewById(R.id.get_llt)
        rv_words_suggestion = inflate.findViewById(R.id.rv_words_suggestion)
        iv_hide_input = inflate.findViewById(R.id.iv_hide_input)
        iv_hide_input.setOnClickListener(this)

        top_cllt = inflate.findViewById(R.id.top_cllt)
        icon_tv = inflate.findViewById(R.id.icon_tv)
        back_icon_iv = inflate.findViewById(R.id.back_icon_iv)
        title_category_tv = inflate.findViewById(R.id.title_category_tv)
        top_category_cllt = inflate.findViewById(R.id.top_category_cllt)
        back_icon_iv.setOnClickListener(this)

        initEnView(inflate)
        initHandwriteView(inflate)
        initDigitView(inflate)
        initSymbolView(inflate)
        initCategory(inflate)
        // init runs after the views are bound, since it attaches the candidate adapter to
        // rv_words_suggestion and binds the decoder service.
        init()
        return inflate
    }

    // 展示默认键盘（手写 符号）
    fun showDefaultAdapter() {
        // Resets the candidate bar to the two switch entries of type 1 and shows icon_tv again.
        // Setting null first drops any candidate list, and the adapter receives the current
        // keyboard type before the new items arrive.
        icon_tv.visibility = View.VISIBLE
        wordsSuggestionAdapter.currKeyboard = currKeyboardType
        wordsSuggestionAdapter.setList(null)
        val items = listOf(
            WordsSuggestionBean(
                resources.getString(R.string.text_hand_write), "", "", "", 1
            ),
            WordsSuggestionBean(
                resources.getString(R.string.text_symbol_en), "", "", "", 1
            )
        )
        wordsSuggestionAdapter.setList(items)
    }

    /**
     * 初始化分类
     */
    fun initCategory(view: View) {

        // Binds the category panel. Only the content grid gets its adapter here, three columns
        // wide. The type grid gets its adapter when icon_tv is tapped, which delays
        // categoryTypeAdapter and its blocking load until then.
        category_type_llt = view.findViewById(R.id.category_type_llt)
        category_content_llt = view.findViewById(R.id.category_content_llt)
        rv_category_type = view.findViewById(R.id.rv_category_type)
        rv_category_content = view.findViewById(R.id.rv_category_content)

        icon_tv.setOnClickListener(this)

        // 初始化分类内容列表
        rv_category_content.layoutManager =
            GridLayoutManager(rv_category_content.context, 3)
        rv_category_content.adapter = categoryContentAdapter

    }

    /**
     * Binds the 26 letter keys and the function keys of the English keyboard. Every key except
     * delete routes through onClick to filterKey.
     */
    private fun initEnView(view: View) {
        en_keyboard_container_llt = view.findViewById(R.id.en_keyboard_container_llt)
        A_en_tv = view.findViewById(R.id.A_en_tv)
        B_en_tv = view.findViewById(R.id.B_en_tv)
        C_en_tv = view.findViewById(R.id.C_en_tv)
        D_en_tv = view.findViewById(R.id.D_en_tv)
        E_en_tv = view.findViewById(R.id.E_en_tv)
        F_en_tv = view.findViewById(R.id.F_en_tv)
        G_en_tv = view.findViewById(R.id.G_en_tv)
        H_en_tv = view.findViewById(R.id.H_en_tv)
        I_en_tv = view.findViewById(R.id.I_en_tv)
        J_en_tv = view.findViewById(R.id.J_en_tv)
        K_en_tv = view.findViewById(R.id.K_en_tv)
        L_en_tv = view.findViewById(R.id.L_en_tv)
        M_en_tv = view.findViewById(R.id.M_en_tv)
        N_en_tv = view.findViewById(R.id.N_en_tv)
        O_en_tv = view.findViewById(R.id.O_en_tv)
        P_en_tv = view.findViewById(R.id.P_en_tv)
        Q_en_tv = view.findViewById(R.id.Q_en_tv)
        R_en_tv = view.findViewById(R.id.R_en_tv)
        S_en_tv = view.findViewById(R.id.S_en_tv)
        T_en_tv = view.findViewById(R.id.T_en_tv)
        U_en_tv = view.findViewById(R.id.U_en_tv)
        V_en_tv = view.findViewById(R.id.V_en_tv)
        W_en_tv = view.findViewById(R.id.W_en_tv)
        X_en_tv = view.findViewById(R.id.X_en_tv)
        Y_en_tv = view.findViewById(R.id.Y_en_tv)
        Z_en_tv = view.findViewById(R.id.Z_en_tv)
        daxie_en_tv = view.findViewById(R.id.daxie_en_tv)
        delete_en_tv = view.findViewById(R.id.delete_en_tv)
        fu_en_tv = view.findViewById(R.id.fu_en_tv)
        num_en_tv = view.findViewById(R.id.num_en_tv)
        space_en_tv = view.findViewById(R.id.space_en_tv)
        tv_en_newline = view.findViewById(R.id.tv_en_newline)

        // 删除键不走点击，由下面的长按处理器负责
        listOf(
            A_en_tv,
            B_en_tv,
            C_en_tv,
            D_en_tv,
            E_en_tv,
            F_en_tv,
            G_en_tv,
            H_en_tv,
            I_en_tv,
            J_en_tv,
            K_en_tv,
            L_en_tv,
            M_en_tv,
            N_en_tv,
            O_en_tv,
            P_en_tv,
            Q_en_tv,
            R_en_tv,
            S_en_tv,
            T_en_tv,
            U_en_tv,
            V_en_tv,
            W_en_tv,
            X_en_tv,
            Y_en_tv,
            Z_en_tv,
            daxie_en_tv,
            fu_en_tv,
            num_en_tv,
            space_en_tv,
            tv_en_newline,
        ).forEach {
            it.setOnClickListener(this)
        }
        // Each time BackspaceLongEventHandler runs this lambda, one character before the cursor is
        // removed.
        delete_en_tv.setOnTouchListener(
            BackspaceLongEventHandler {
                SoundVibratorUtil.getInstance().startVibratorSound()
                backspace()
            },
        )
    }

    /**
     * Binds the handwriting keyboard. Its punctuation, switch, space and newline keys route
     * through onClick, and paint_view is set up with a pen, a stroke and its neighbouring views.
     */
    private fun initHandwriteView(view: View) {
        handwrite_keyboard_container_flt =
            view.findViewById(R.id.handwrite_keyboard_container_flt)

        delete_handwrite_tv = view.findViewById(R.id.delete_handwrite_tv)
        dou_handwrite_tv = view.findViewById(R.id.dou_handwrite_tv)
        ju_handwrite_tv = view.findViewById(R.id.ju_handwrite_tv)
        at_handwrite_tv = view.findViewById(R.id.at_handwrite_tv)
        wen_handwrite_tv = view.findViewById(R.id.wen_handwrite_tv)
        fu_handwrite_tv = view.findViewById(R.id.fu_handwrite_tv)
        num_handwrite_tv = view.findViewById(R.id.num_handwrite_tv)
        space_handwrite_tv = view.findViewById(R.id.space_handwrite_tv)
        handwrite_newline_tv = view.findViewById(R.id.handwrite_newline_tv)

        right_ll = view.findViewById(R.id.right_ll)

        row_four_llt = view.findViewById(R.id.row_four_llt)

        listOf(
            dou_handwrite_tv,
            ju_handwrite_tv,
            at_handwrite_tv,
            wen_handwrite_tv,
            fu_handwrite_tv,
            num_handwrite_tv,
            space_handwrite_tv,
            handwrite_newline_tv
        ).forEach {
            it.setOnClickListener(this)
        }

        paint_view = view.findViewById(R.id.paint_view)
        val pen = SteelPen()

        // Set up the drawing surface once it has been laid out and knows its size
        paint_view.post {
            paint_view.init(paint_view.width, paint_view.height, this)
        }
        // The steel pen model is set, and initPaintView receives 8dp converted to pixels and a
        // fixed colour. onStartInputView later sets the stroke width from the stored
        // handWritThickness.
        paint_view.setIPenModel(pen)
        paint_view.initPaintView(
            DisplayUtil.dip2px(this, 8f),
            Color.parseColor("#FFFFAC3E")
        )

        // Delete here also clears the drawing and restores the default bar, so a half-written
        // character and its candidates are dropped along with the deleted character.
        delete_handwrite_tv.setOnTouchListener(BackspaceLongEventHandler {
            SoundVibratorUtil.getInstance().startVibratorSound()
            backspace()

            paint_view.reset()
            showDefaultAdapter()
        })

        paint_view.setRightView(right_ll)
        paint_view.setBottomView(row_four_llt)
    }

    /**
     * Binds the digit keyboard. The side symbol column gets a vertical list with digitAdapter, and
     * the digit, star, hash, send, space, zero, switch and back keys route through onClick.
     */
    private fun initDigitView(view: View) {
        digit_keyboard_container_llt =
            view.findViewById(R.id.digit_keyboard_container_llt)

        digit_fu_rcv = view.findViewById(R.id.digit_fu_rcv)
        digit_fu_rcv.layoutManager = LinearLayoutManager(digit_fu_rcv.context)
        digit_fu_rcv.adapter = digitAdapter

        digit_fu_switch_tv = view.findViewById(R.id.digit_fu_switch_tv)
        digit_one_tv = view.findViewById(R.id.digit_one_tv)
        digit_two_tv = view.findViewById(R.id.digit_two_tv)
        digit_three_tv = view.findViewById(R.id.digit_three_tv)
        digit_four_tv = view.findViewById(R.id.digit_four_tv)
        digit_five_tv = view.findViewById(R.id.digit_five_tv)
        digit_six_tv = view.findViewById(R.id.digit_six_tv)
        digit_seven_tv = view.findViewById(R.id.digit_seven_tv)
        digit_eight_tv = view.findViewById(R.id.digit_eight_tv)
        digit_nine_tv = view.findViewById(R.id.digit_nine_tv)

        digit_delete_tv = view.findViewById(R.id.digit_delete_tv)
        digit_xing_tv = view.findViewById(R.id.digit_xing_tv)
        digit_jing_tv = view.findViewById(R.id.digit_jing_tv)

        digit_send_tv = view.findViewById(R.id.digit_send_tv)
        digit_space_tv = view.findViewById(R.id.digit_space_tv)
        digit_zero_tv = view.findViewById(R.id.digit_zero_tv)
        digit_back_tv = view.findViewById(R.id.digit_back_tv)

        listOf(
            digit_fu_rcv,
            digit_fu_switch_tv,
            digit_one_tv,
            digit_two_tv,
            digit_three_tv,
            digit_four_tv,
            digit_five_tv,
            digit_six_tv,
            digit_seven_tv,
            digit_eight_tv,
            digit_nine_tv,
            digit_xing_tv,
            digit_jing_tv,
            digit_send_tv,
            digit_space_tv,
            digit_zero_tv,
            digit_back_tv
        ).forEach {
            it.setOnClickListener(this)
        }

        digit_delete_tv.setOnTouchListener(BackspaceLongEventHandler {
            SoundVibratorUtil.getInstance().startVibratorSound()
            backspace()
        })
    }

    /**
     * onStartInputView：始终在键盘被呼出系统服务的宿主的时候被调用。
     **/
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        // Each new field starts on the handwriting keyboard with an empty history. Clearing first
        // makes showKeyBord push handwriting as the only entry, so the back keys return there.
        super.onStartInputView(info, restarting)
        if (lastKeyboardTypes.size != 0)
            lastKeyboardTypes.clear()
        currKeyboardType = KeyboardType.HandwriteKeyboard
        showKeyBord(currKeyboardType!!, 2)
        // The action-key labels are set from this field's imeOptions before any key can be
        // pressed.
        initSendButtons(info)
        IMDecoderService.reset()
        // The stroke width comes from the stored handWritThickness, and 8 is used when nothing is
        // stored.
        paint_view.setStrokeWidth(FDataStore.get().getFloat("handWritThickness",8f))
        top_category_cllt.visibility= View.GONE
        val allSwitch = ConfigCacheHelper.getAllSwitch()
        // The task list is replaced with the fetched one. The banner appears when the unfinished
        // sign-in task or the bubble at index 2 after sorting exists and the gold-tip switch is
        // on. The task's coins are shown only when its display is not 0; otherwise the bubble's
        // coins are shown. For a task with gold_coin 50, the title is the two resource strings
        // around 50. A null result, a missing switch or two empty lookups hide the banner.
        getTaskList {
            dataTaskBean.clear()
            if (it != null) {
                it.task_list?.let { dataTaskBean.addAll(it) }
                val str = AppContext.getResources().getString(R.string.text_str_signin_day)
                val taskBean: TaskBean? = getTaskBean(str, it.task_list)
                val bubbleBean: BubbleBean? = getBubbleBean(2, it.bubble_task)
                if (taskBean == null && bubbleBean == null) {
                    get_llt.visibility = View.GONE
                } else {
                    if (allSwitch != null && allSwitch.goldTipShowForKeyboard) {
                        BaiduStatUtil.onEvent("keyboard_message_show")
                        val getGold = ResUtil.getStr(R.string.text_str_gxhd)
                        val gold = ResUtil.getStr(R.string.text_str_gold)
                        if (taskBean != null && taskBean.display != 0) {
                            get_llt.visibility = View.VISIBLE
                            title_tv.text = getGold + taskBean.gold_coin + gold
                        } else if (bubbleBean != null) {
                            get_llt.visibility = View.VISIBLE
                            title_tv.text = getGold + bubbleBean.gold_coin + gold
                        } else {
                            get_llt.visibility = View.GONE
                        }
                    } else {
                        get_llt.visibility = View.GONE
                    }
                }
            } else {
                get_llt.visibility = View.GONE
            }
        }
        if (allSwitch != null) {
            // icon_tv is clickable only when InputServiceHelper.isInWeiXinChat holds for this
            // field and logoClickForKeyboard is on. When the switch config is null, the previous
            // clickability stays.
            icon_tv.isClickable= InputServiceHelper.isInWeiXinChat(currentInputEditorInfo) && allSwitch.logoClickForKeyboard
        }
        // 检测输入框是否支持GIF
        gifSupported = EditorInfoCompat.getContentMimeTypes(info!!).any { mimeType ->
            ClipDescription.compareMimeTypes(mimeType, "image/gif")
        }
        LogUtil.LogPrint("输入框是否支持GIF：$gifSupported")
    }
    /**
     * Sends a GIF by content URI through the androidx commit-content API. On API 25 and later the
     * editor is granted read permission on the URI, and earlier versions pass no flags. No link
     * URI and no extras are sent, and the boolean result of commitContent is not used.
     */
    fun commitGifImage(contentUri: Uri, imageDescription: String) {
        val inputContentInfo = InputContentInfoCompat(
            contentUri,
            ClipDescription(imageDescription, arrayOf("image/gif")),
            null
        )
        val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
        } else {
            0
        }
        InputConnectionCompat.commitContent(
            currentInputConnection,
            currentInputEditorInfo,
            inputContentInfo,
            flags,
            null
        )
    }

    /*****************************************符号键盘 begin******************************************/
    /**
     * 初始化符号控件
     */
    private fun initSymbolView(parent: View) {
        // Binds the symbol keyboard: a vertical category column, a four-column symbol grid, back
        // and delete keys, and two arrow buttons that page the grid.
        symbol_keyboard_container_llt =
            parent.findViewById(R.id.symbol_keyboard_container_llt)
        rv_symbol_category = parent.findViewById(R.id.rv_symbol_category)
        back_symbol_tv = parent.findViewById(R.id.back_symbol_tv)
        delete_symbol_tv = parent.findViewById(R.id.delete_symbol_tv)
        arrow_up_symbol_iv = parent.findViewById(R.id.arrow_up_symbol_iv)
        arrow_down_symbol_iv = parent.findViewById(R.id.arrow_down_symbol_iv)
        rv_symbol_category.layoutManager =
            LinearLayoutManager(rv_symbol_category.context, LinearLayoutManager.VERTICAL, false)
        rv_symbol_category.adapter = this@HandWriteIME.symbolTypeAdapter
        rv_symbol = parent.findViewById(R.id.rv_symbol)

        rv_symbol.layoutManager = GridLayoutManager(rv_symbol.context, 4)
        rv_symbol.adapter = symbolContentAdapter
        // The arrows are tinted by whether the grid can still scroll that way. Each arrow gets
        // color_FF8C8F94 once the grid cannot move further in its direction and color_FF393B3F
        // while it can. The tints change only after a scroll event.
        rv_symbol.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!recyclerView.canScrollVertically(1)) { // 1 for down
                    arrow_down_symbol_iv.setColorFilter(rv_symbol.resources.getColor(R.color.color_FF8C8F94))
                } else {
                    arrow_down_symbol_iv.setColorFilter(rv_symbol.resources.getColor(R.color.color_FF393B3F))
                }
                if (!recyclerView.canScrollVertically(-1)) { // -1 for top
                    arrow_up_symbol_iv.setColorFilter(rv_symbol.resources.getColor(R.color.color_FF8C8F94))
                } else {
                    arrow_up_symbol_iv.setColorFilter(rv_symbol.resources.getColor(R.color.color_FF393B3F))
                }
            }
        })

        listOf(back_symbol_tv, delete_symbol_tv, arrow_up_symbol_iv, arrow_down_symbol_iv)
            .forEach { it.setOnClickListener(this) }
        delete_symbol_tv.setOnTouchListener(
            BackspaceLongEventHandler {
                SoundVibratorUtil.getInstance().startVibratorSound()
                backspace()
            })
    }

    /**
     * 初始化候选词列表并绑定解码服务
     */
    fun init() {
        // Lays the candidate bar out horizontally with wordsSuggestionAdapter and then passes this
        // service to apkBinding; it runs once for each inflated view.
        rv_words_suggestion.layoutManager =
            LinearLayoutManager(rv_words_suggestion.context, LinearLayoutManager.HORIZONTAL, false)
        rv_words_suggestion.adapter = wordsSuggestionAdapter
        IMDecoderService.apkBinding(this)
    }

    /**
     * 初始化26键拼音键盘
     */
    private fun initPingYin26() {
        // initPingYin26 and initEn both pass the QWERTY layout constant. showKeyBord calls this
        // one right after initHandwrite when switching to handwriting.
        IMDecoderService.pyInit(this, DWIMECore.KBT_QWERTY)
    }

    /**
     * 初始化26键英文键盘
     */
    fun initEn() {
        IMDecoderService.enInit(this, DWIMECore.KBT_QWERTY)
    }

    /**
     * 初始化手写
     */
    private fun initHandwrite() {
        IMDecoderService.hwInit(this)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        InputServiceHelper.closeInIMApp()
    }

    /**
     * Returns the entry at index i of the bubble list sorted by BubbleBeanSortComparator, but only
     * when that index exists and its enabled field is the string "true". With i = 2 the list needs
     * at least three entries. A shorter list, a null list, a disabled entry or any exception from
     * sorting gives null.
     */
    private fun getBubbleBean(
        i: Int,
        bubbleBeanList: List<BubbleBean>?
    ): BubbleBean? {
        try {
            if (bubbleBeanList != null) {
                val bubbleBeanList = bubbleBeanList.sortedWith(BubbleBeanSortComparator())
                if (bubbleBeanList.size > i && TextUtils.equals(
                        bubbleBeanList[i].enabled,
                        "true"
                    )
                ) {
                    return bubbleBeanList.get(i)
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Linear search for the first task whose union equals str and whose has_completion is the
     * string "false". A null list or no match gives null. Because channgeTaskStatusToComplete
     * writes "true", a completed task is skipped from then on.
     */
    private fun getTaskBean(
        str: String,
        taskBeanList: List<TaskBean>?
    ): TaskBean? {
        if (taskBeanList != null) {
            for (taskBean in taskBeanList) {
                if (TextUtils.equals(
                        taskBean.union,
                        str
                    ) && TextUtils.equals(taskBean.has_completion, "false")
                ) {
                    return taskBean
                }
            }
            return null
        }
        return null
    }

    /**
     * Every click first runs startVibratorSound, and dispatch then goes by reference equality with
     * the bound views. All keyboard keys end in filterKey; the banner, hide, logo and back-icon
     * buttons are handled here.
     */
    override fun onClick(view:View){
        SoundVibratorUtil.getInstance().startVibratorSound()
        if(view == get_tv){
            BaiduStatUtil.onEvent("keyboard_message_click")
            val intent = Intent(
                view.context,
                GuideActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        else if(
            view == A_en_tv
            || view == B_en_tv
            || view == C_en_tv
            || view == D_en_tv
            || view == E_en_tv
            || view == F_en_tv
            || view == G_en_tv
            || view == H_en_tv
            || view == I_en_tv
            || view == J_en_tv
            || view == K_en_tv
            || view == L_en_tv
            || view == M_en_tv
            || view == N_en_tv
            || view == O_en_tv
            || view == P_en_tv
            || view == Q_en_tv
            || view == R_en_tv
            || view == S_en_tv
            || view == T_en_tv
            || view == U_en_tv
            || view == V_en_tv
            || view == W_en_tv
            || view == X_en_tv
            || view == Y_en_tv
            || view == Z_en_tv
            || view == daxie_en_tv
            || view == fu_en_tv
            || view == num_en_tv
            || view == space_en_tv
            || view == tv_en_newline ){
            filterKey(view)
        }else if(
            view == dou_handwrite_tv
            || view == ju_handwrite_tv
            || view == at_handwrite_tv
            || view == wen_handwrite_tv
            || view == fu_handwrite_tv
            || view == num_handwrite_tv
            || view == space_handwrite_tv
            || view == handwrite_newline_tv ){
            filterKey(view)
        }else if(
            view == digit_fu_rcv
            || view == digit_fu_switch_tv
            || view == digit_one_tv
            || view == digit_two_tv
            || view == digit_three_tv
            || view == digit_four_tv
            || view == digit_five_tv
            || view == digit_six_tv
            || view == digit_seven_tv
            || view == digit_eight_tv
            || view == digit_nine_tv
            || view == digit_xing_tv
            || view == digit_jing_tv
            || view == digit_send_tv
            || view == digit_space_tv
            || view == digit_zero_tv
            || view == digit_back_tv ){
            filterKey(view)
        }else if(
            view == back_symbol_tv
            || view == arrow_up_symbol_iv
            || view == arrow_down_symbol_iv
            || view == delete_symbol_tv ){
            filterKey(view)
        }else if(view == iv_hide_input){ //隐藏按钮
            closeKeyboard()
        }else if(view == icon_tv){ //图标点击
            BaiduStatUtil.onEvent("keyboard_logo_click")
            category_type_llt.visibility = View.VISIBLE
            category_content_llt.visibility = View.GONE
            top_category_cllt.visibility = View.VISIBLE
            //设置类型分类
            rv_category_type.layoutManager = GridLayoutManager(rv_category_type.context, 4)
            rv_category_type.adapter = categoryTypeAdapter
        }else if(view == back_icon_iv){ //返回按钮点击
            if(category_content_llt.visibility == View.VISIBLE){ //显示分类内容则进行返回
                category_content_llt.visibility = View.GONE
                title_category_tv.text = ""
            }else{ //否则隐藏分类面板
                category_type_llt.visibility = View.GONE
                top_category_cllt.visibility = View.GONE
            }
        }
    }

    private fun closeKeyboard(){
        // Asks the system to hide this input window with no flags. The hide button and the
        // complete action both use it.
        requestHideSelf(0)
    }

    // Maps each key view to the text it commits, toggles letter case, or switches keyboards.
    private fun filterKey(view: View) {
        // Letter keys commit a fixed lowercase letter, or its uppercase form while isDaXie is set.
        // The label text is not read, so relabelling a key does not change what it commits.
        if (view === A_en_tv) {
            var inputText = "a"
            if (isDaXie) {
                inputText = "A"
            }
            commitText(inputText)
        } else if (view === B_en_tv) {
            var inputText = "b"
            if (isDaXie) {
                inputText = "B"
            }
            commitText(inputText)
        } else if (view === C_en_tv) {
            var inputText = "c"
            if (isDaXie) {
                inputText = "C"
            }
            commitText(inputText)
        } else if (view === D_en_tv) {
            var inputText = "d"
            if (isDaXie) {
                inputText = "D"
            }
            commitText(inputText)
        } else if (view === E_en_tv) {
            var inputText = "e"
            if (isDaXie) {
                inputText = "E"
            }
            commitText(inputText)
        } else if (view === F_en_tv) {
            var inputText = "f"
            if (isDaXie) {
                inputText = "F"
            }
            commitText(inputText)
        } else if (view === G_en_tv) {
            var inputText = "g"
            if (isDaXie) {
                inputText = "G"
            }
            commitText(inputText)
        } else if (view === H_en_tv) {
            var inputText = "h"
            if (isDaXie) {
                inputText = "H"
            }
            commitText(inputText)
        } else if (view === I_en_tv) {
            var inputText = "i"
            if (isDaXie) {
                inputText = "I"
            }
            commitText(inputText)
        } else if (view === J_en_tv) {
            var inputText = "j"
            if (isDaXie) {
                inputText = "J"
            }
            commitText(inputText)
        } else if (view === K_en_tv) {
            var inputText = "k"
            if (isDaXie) {
                inputText = "K"
            }
            commitText(inputText)
        } else if (view === L_en_tv) {
            var inputText = "l"
            if (isDaXie) {
                inputText = "L"
            }
            commitText(inputText)
        } else if (view === M_en_tv) {
            var inputText = "m"
            if (isDaXie) {
                inputText = "M"
            }
            commitText(inputText)
        } else if (view === N_en_tv) {
            var inputText = "n"
            if (isDaXie) {
                inputText = "N"
            }
            commitText(inputText)
        } else if (view === O_en_tv) {
            var inputText = "o"
            if (isDaXie) {
                inputText = "O"
            }
            commitText(inputText)
        } else if (view === P_en_tv) {
            var inputText = "p"
            if (isDaXie) {
                inputText = "P"
            }
            commitText(inputText)
        } else if (view === Q_en_tv) {
            var inputText = "q"
            if (isDaXie) {
                inputText = "Q"
            }
            commitText(inputText)
        } else if (view === R_en_tv) {
            var inputText = "r"
            if (isDaXie) {
                inputText = "R"
            }
            commitText(inputText)
        } else if (view === S_en_tv) {
            var inputText = "s"
            if (isDaXie) {
                inputText = "S"
            }
            commitText(inputText)
        } else if (view === T_en_tv) {
            var inputText = "t"
            if (isDaXie) {
                inputText = "T"
            }
            commitText(inputText)
        } else if (view === U_en_tv) {
            var inputText = "u"
            if (isDaXie) {
                inputText = "U"
            }
            commitText(inputText)
        } else if (view === V_en_tv) {
            var inputText = "v"
            if (isDaXie) {
                inputText = "V"
            }
            commitText(inputText)
        } else if (view === W_en_tv) {
            var inputText = "w"
            if (isDaXie) {
                inputText = "W"
            }
            commitText(inputText)
        } else if (view === X_en_tv) {
            var inputText = "x"
            if (isDaXie) {
                inputText = "X"
            }
            commitText(inputText)
        } else if (view === Y_en_tv) {
            var inputText = "y"
            if (isDaXie) {
                inputText = "Y"
            }
            commitText(inputText)
        } else if (view === Z_en_tv) {
            var inputText = "z"
            if (isDaXie) {
                inputText = "Z"
            }
            commitText(inputText)
        } else if (view === daxie_en_tv) {
            isDaXie = !isDaXie
            A_en_tv!!.text =
                if (isDaXie) A_en_tv!!.text.toString().uppercase(Locale.ROOT) else A_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            B_en_tv!!.text =
                if (isDaXie) B_en_tv!!.text.toString().uppercase(Locale.ROOT) else B_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            C_en_tv!!.text =
                if (isDaXie) C_en_tv!!.text.toString().uppercase(Locale.ROOT) else C_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            D_en_tv!!.text =
                if (isDaXie) D_en_tv!!.text.toString().uppercase(Locale.ROOT) else D_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            E_en_tv!!.text =
                if (isDaXie) E_en_tv!!.text.toString().uppercase(Locale.ROOT) else E_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            F_en_tv!!.text =
                if (isDaXie) F_en_tv!!.text.toString().uppercase(Locale.ROOT) else F_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            G_en_tv!!.text =
                if (isDaXie) G_en_tv!!.text.toString().uppercase(Locale.ROOT) else G_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            H_en_tv!!.text =
                if (isDaXie) H_en_tv!!.text.toString().uppercase(Locale.ROOT) else H_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            I_en_tv!!.text =
                if (isDaXie) I_en_tv!!.text.toString().uppercase(Locale.ROOT) else I_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            J_en_tv!!.text =
                if (isDaXie) J_en_tv!!.text.toString().uppercase(Locale.ROOT) else J_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            K_en_tv!!.text =
                if (isDaXie) K_en_tv!!.text.toString().uppercase(Locale.ROOT) else K_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            L_en_tv!!.text =
                if (isDaXie) L_en_tv!!.text.toString().uppercase(Locale.ROOT) else L_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            M_en_tv!!.text =
                if (isDaXie) M_en_tv!!.text.toString().uppercase(Locale.ROOT) else M_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            N_en_tv!!.text =
                if (isDaXie) N_en_tv!!.text.toString().uppercase(Locale.ROOT) else N_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            O_en_tv!!.text =
                if (isDaXie) O_en_tv!!.text.toString().uppercase(Locale.ROOT) else O_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            P_en_tv!!.text =
                if (isDaXie) P_en_tv!!.text.toString().uppercase(Locale.ROOT) else P_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            Q_en_tv!!.text =
                if (isDaXie) Q_en_tv!!.text.toString().uppercase(Locale.ROOT) else Q_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            R_en_tv!!.text =
                if (isDaXie) R_en_tv!!.text.toString().uppercase(Locale.ROOT) else R_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            S_en_tv!!.text =
                if (isDaXie) S_en_tv!!.text.toString().uppercase(Locale.ROOT) else S_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            T_en_tv!!.text =
                if (isDaXie) T_en_tv!!.text.toString().uppercase(Locale.ROOT) else T_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            U_en_tv!!.text =
                if (isDaXie) U_en_tv!!.text.toString().uppercase(Locale.ROOT) else U_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            V_en_tv!!.text =
                if (isDaXie) V_en_tv!!.text.toString().uppercase(Locale.ROOT) else V_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            W_en_tv!!.text =
                if (isDaXie) W_en_tv!!.text.toString().uppercase(Locale.ROOT) else W_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            X_en_tv!!.text =
                if (isDaXie) X_en_tv!!.text.toString().uppercase(Locale.ROOT) else X_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            Y_en_tv!!.text =
                if (isDaXie) Y_en_tv!!.text.toString().uppercase(Locale.ROOT) else Y_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            Z_en_tv!!.text =
                if (isDaXie) Z_en_tv!!.text.toString().uppercase(Locale.ROOT) else Z_en_tv!!.text.toString()
                    .lowercase(
                        Locale.ROOT
                    )
            // The case key shows A/a with the highlight colour and background while uppercase is
            // on, and a/A with the normal style otherwise.
            if (isDaXie) {
                daxie_en_tv!!.text = "A/a"
                val color =
                    daxie_en_tv!!.context.resources.getColor(R.color.color_FFFF8422)
                daxie_en_tv!!.setTextColor(color)
                daxie_en_tv!!.setBackground(resources.getDrawable(R.drawable.bg_shape_16ff8422_4dp))
            } else {
                val color =
                    daxie_en_tv!!.context.resources.getColor(R.color.color_FF393B3F)
                daxie_en_tv!!.setTextColor(color)
                daxie_en_tv!!.text = "a/A"
                daxie_en_tv!!.setBackground(resources.getDrawable(R.drawable.bg_selector_999c9f_4dp))
            }
        } else if (view === fu_en_tv) {
            // The symbol and digit keys push their keyboard onto the history as a forward switch
            // with type 2.
            showKeyBord(KeyboardType.SymbolKeyboard, 2)
        } else if (view === num_en_tv) {
            showKeyBord(KeyboardType.DigitKeyBoard, 2)
        } else if (view === space_en_tv) {
            // Like the handwriting and digit space keys, this commits a literal " "; the newline
            // key hands its label to searchOrEnterOrOther.
            commitText(" ")
        } else if (view === tv_en_newline) {
            searchOrEnterOrOther(tv_en_newline!!.text)
        } else if (view === dou_handwrite_tv) {
            // The handwriting punctuation keys commit their own label text and report it as
            // write_symbol_count.
            commitText(dou_handwrite_tv!!.text)
            // Symbols typed into password fields are not counted
            val passType = currentInputEditorInfo.inputType and
                (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
            if (passType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || passType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || passType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || passType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            ) {
            } else {
                val countEvent: MutableMap<String, String> = HashMap<String, String>(16)
                countEvent["symbol"] = dou_handwrite_tv!!.text.toString()
                BaiduStatUtil.onEvent("write_symbol_count", "symbol", countEvent)
            }
        } else if (view === ju_handwrite_tv) {
            // This key and the next two report their symbol for every input type of the field.
            commitText(ju_handwrite_tv!!.text)
            val countEvent: MutableMap<String, String> = HashMap<String, String>(16)
            countEvent["symbol"] = ju_handwrite_tv!!.text.toString()
            BaiduStatUtil.onEvent("write_symbol_count", "symbol", countEvent)
        } else if (view === at_handwrite_tv) {
            commitText(at_handwrite_tv!!.text)
            val countEvent: MutableMap<String, String> = HashMap<String, String>(16)
            countEvent["symbol"] = at_handwrite_tv!!.text.toString()
            BaiduStatUtil.onEvent("write_symbol_count", "symbol", countEvent)
        } else if (view === wen_handwrite_tv) {
            commitText(wen_handwrite_tv!!.text)
            val countEvent: MutableMap<String, String> = HashMap<String, String>(16)
            countEvent["symbol"] = wen_handwrite_tv!!.text.toString()
            BaiduStatUtil.onEvent("write_symbol_count", "symbol", countEvent)
        } else if (view === fu_handwrite_tv) {
            // Switching from handwriting to symbols or digits also offers a guide popup.
            // showDialog shows each kind once and remembers it in FDataStore.
            showKeyBord(KeyboardType.SymbolKeyboard, 2)
            showDialog(this, top_cllt, 1)
        } else if (view === num_handwrite_tv) {
            showKeyBord(KeyboardType.DigitKeyBoard, 2)
            showDialog(this, top_cllt, 2)
        } else if (view === space_handwrite_tv) {
            commitText(" ")
        } else if (view === handwrite_newline_tv) {
            // The handwriting newline and digit send keys pass tv_en_newline's label, which
            // initSendButtons sets from the field's action.
            searchOrEnterOrOther(tv_en_newline!!.text)
        } else if (view === digit_fu_switch_tv) {
            showKeyBord(KeyboardType.SymbolKeyboard, 2)
        } else if (view === digit_one_tv) {
            // Digit keys commit their label text, while zero commits a literal "0".
            commitText(digit_one_tv!!.text)
        } else if (view === digit_two_tv) {
            commitText(digit_two_tv!!.text)
        } else if (view === digit_three_tv) {
            commitText(digit_three_tv!!.text)
        } else if (view === digit_four_tv) {
            commitText(digit_four_tv!!.text)
        } else if (view === digit_five_tv) {
            commitText(digit_five_tv!!.text)
        } else if (view === digit_six_tv) {
            commitText(digit_six_tv!!.text)
        } else if (view === digit_seven_tv) {
            commitText(digit_seven_tv!!.text)
        } else if (view === digit_eight_tv) {
            commitText(digit_eight_tv!!.text)
        } else if (view === digit_nine_tv) {
            commitText(digit_nine_tv!!.text)
        } else if (view === digit_xing_tv) {
            commitText(digit_xing_tv!!.text)
        } else if (view === digit_jing_tv) {
            commitText(digit_jing_tv!!.text)
        } else if (view === digit_send_tv) {
            searchOrEnterOrOther(tv_en_newline!!.text)
        } else if (view === digit_space_tv) {
            commitText(" ")
        } else if (view === digit_zero_tv) {
            commitText("0")
        } else if (view === digit_back_tv) {
            // Back goes to the second-to-last history entry and pops the last entry with type 1.
            // For example, the history [Handwrite, Digit] gives Handwrite and leaves [Handwrite].
            // With a single entry the target is the current keyboard and nothing is popped, so the
            // keyboard stays as it is.
            val lastTypes =
                if (lastKeyboardTypes.size >= 2) lastKeyboardTypes[lastKeyboardTypes.size - 2] else currKeyboardType
            showKeyBord(lastTypes, 1)
        } else if (view === back_symbol_tv) {
            val lastTypes =
                if (lastKeyboardTypes.size >= 2) lastKeyboardTypes[lastKeyboardTypes.size - 2] else currKeyboardType
            showKeyBord(lastTypes, 1)
        } else if (view === delete_symbol_tv) {
            backspace()
        } else if (view === arrow_up_symbol_iv) {
            // The arrows scroll the symbol grid by its measured height, so each tap moves one full
            // visible page.
            rv_symbol!!.scrollBy(0, -rv_symbol!!.measuredHeight)
        } else if (view === arrow_down_symbol_iv) {
            rv_symbol!!.scrollBy(0, rv_symbol!!.measuredHeight)
        }
    }

    /**
     * Only makes the chosen container visible and hides nothing, so it relies on hideAllKeyBoard
     * having run first. A null type shows nothing.
     */
    private fun manualSwitchInputMethod(keyboardType: KeyboardType?) {
        when (keyboardType) {
            KeyboardType.EnglishKeyboard -> en_keyboard_container_llt.visibility = View.VISIBLE
            KeyboardType.DigitKeyBoard -> digit_keyboard_container_llt.visibility = View.VISIBLE
            KeyboardType.SymbolKeyboard -> symbol_keyboard_container_llt.visibility = View.VISIBLE
            KeyboardType.HandwriteKeyboard -> handwrite_keyboard_container_flt.visibility =
                View.VISIBLE
            else -> {}
        }
    }

    /**
     * Hides the four keyboard containers and both category panels, so any keyboard switch also
     * closes the category panel; top_category_cllt is left as it is.
     */
    private fun hideAllKeyBoard() {
        digit_keyboard_container_llt.visibility = View.GONE
        symbol_keyboard_container_llt.visibility = View.GONE
        en_keyboard_container_llt.visibility = View.GONE
        handwrite_keyboard_container_flt.visibility = View.GONE
        category_type_llt.visibility = View.GONE
        category_content_llt.visibility = View.GONE
    }

    /**
     * type 1 means going back and type 2 means a forward switch. Going back pops the newest
     * history entry but never the last one left. A forward switch leaves the history alone when
     * the type is already on top; otherwise any earlier occurrence is removed and the type is
     * appended. For example, [Handwrite, English, Symbol] followed by English gives [Handwrite,
     * Symbol, English].
     */
    private fun showKeyBord(keyboardType: KeyboardType, type: Int) {
        hideAllKeyBoard()

        currKeyboardType = keyboardType

        // The bar is reset to the switch entries on every switch, which drops any handwriting
        // candidates.
        showDefaultAdapter()

        if (type == 1) {
            if (lastKeyboardTypes.size > 1) {
                lastKeyboardTypes.removeAt(lastKeyboardTypes.size - 1)
            }
        } else {
            if (lastKeyboardTypes.size == 0 || lastKeyboardTypes[lastKeyboardTypes.size - 1] != keyboardType) {
                if (lastKeyboardTypes.contains(keyboardType)) {
                    lastKeyboardTypes.remove(keyboardType)
                }
                lastKeyboardTypes.add(keyboardType)
            }
        }
        // Only English and handwriting set up the decoder again. Handwriting needs both the
        // handwriting setup and the 26-key pinyin setup, in that order. Digit and symbol only
        // change visibility.
        when (keyboardType) {
            KeyboardType.EnglishKeyboard -> {
                //切换英文键盘
                BaiduStatUtil.onEvent("keyboard_EN_click")
                initEn()
                manualSwitchInputMethod(keyboardType)
            }
            KeyboardType.DigitKeyBoard -> {
                //切換数字键盘
                BaiduStatUtil.onEvent("keyboard_number_click")
                manualSwitchInputMethod(keyboardType)
            }
            KeyboardType.SymbolKeyboard -> {
                //切换符号键盘
                BaiduStatUtil.onEvent("keyboard_symbol_click")
                manualSwitchInputMethod(keyboardType)
            }
            KeyboardType.HandwriteKeyboard -> {
                //切换手写键盘
                initHandwrite()
                initPingYin26()

                manualSwitchInputMethod(keyboardType)
            }
            else -> {}
        }

    }

    /**
     * The central path for text sent to the editor. With isSendEmoji set, the only bookkeeping is
     * storing today's date as isSendEmojiToday and posting it on LiveEventBus. Otherwise a
     * non-empty str adds its length to today's count and to the running total and checks two
     * typing tasks. Any exception in the bookkeeping is swallowed, so the text is still committed.
     */
    private fun commitText(str: CharSequence?, isSendEmoji: Boolean = false) {
        if (isSendEmoji) {
            FDataStore.get()
                .putString("isSendEmojiToday", DateUtil.dateCoverStr(Date(), "yyyy/MM/dd"))
            LiveEventBus.get("isSendEmojiToday", String::class.java)
                .post(DateUtil.dateCoverStr(Date(), "yyyy/MM/dd"))
        } else {
            try {
                if (!str.isNullOrEmpty()) {
                    BaiduStatUtil.onEvent("keyboard_typing_count")
                    // Today's count is stored as the number followed directly by the date. A
                    // stored count of 120 and a 5-character commit store 125 followed by the date,
                    // and observers of wordsNumToday receive the same string. The length counts
                    // UTF-16 chars.
                    val wordsNumToday = getWordsNumToday()
                    val s = str.length
                    FDataStore.get().putString(
                        "wordsNumToday",
                        "${wordsNumToday + s}${DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")}"
                    )
                    LiveEventBus.get("wordsNumToday", String::class.java)
                        .post("${wordsNumToday + s}${DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")}")

                    // The total is an Int kept under wordsNumTotal without a date, so it keeps
                    // growing across days.
                    val strTotal = FDataStore.get().getInt("wordsNumTotal", 0) + s
                    FDataStore.get().putInt("wordsNumTotal", strTotal);

                    val typingOne = AppContext.resources
                        .getString(R.string.text_str_handwritetypingOne_Total)
                    val bean = getTaskBean(typingOne, dataTaskBean)
                    val paramsBean = getParamsBean(bean)
                    // A task is finished on the commit that makes the total reach its target; once
                    // marked complete it is no longer found. If either task or its params is
                    // missing, nothing is finished.
                    if (bean != null && paramsBean != null && strTotal >= paramsBean.total) {
                        // For example, with a params total of 100 and a stored total of 98,
                        // committing "abc" makes 101 and calls finishTask. The callback marks the
                        // task complete only when it receives true.
                        finishTask(bean!!) {
                            if (it) {
                                channgeTaskStatusToComplete(bean)
                            }
                        }
                    }
                    // The second typing task is checked against the same total, so one commit can
                    // finish both tasks when both targets are reached.
                    val typing100 = AppContext.resources
                        .getString(R.string.text_str_handwritetyping100_Total)
                    val bean100 = getTaskBean(typing100, dataTaskBean)
                    val paramsBean100 = getParamsBean(bean100)
                    if (bean100 != null && paramsBean100 != null && strTotal >= paramsBean100.total) {
                        finishTask(bean100!!) {
                            if (it) {
                                channgeTaskStatusToComplete(bean100)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        // newCursorPosition 1 puts the cursor right after the inserted text. A null or empty str
        // skips the counting but still reaches the connection.
        currentInputConnection.commitText(str, 1)
    }

    /**
     * Marks every entry in dataTaskBean that has the same task_id as complete, which is what stops
     * getTaskBean from returning it again. A null argument does nothing.
     */
    fun channgeTaskStatusToComplete(taskBean: TaskBean?) {
        if (taskBean == null) {
            return
        }
        for (r in dataTaskBean) {
            if (TextUtils.equals(taskBean.task_id, r.task_id)) {
                r.has_completion = "true"
            }
        }
    }

    /**
     * Parses the task's params JSON into TaskParamsBean with Gson. A null task or null params
     * gives null, and malformed JSON is caught and also gives null, so the caller skips the task.
     */
    fun getParamsBean(taskBean: TaskBean?): TaskParamsBean? {
        try {
            return Gson().fromJson(taskBean?.params, TaskParamsBean::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Reads the count only when the stored string contains today's date; the date is removed and
     * the rest is parsed as an Int. A value from another day, an empty store or a non-numeric
     * remainder gives 0, which is how the daily count restarts.
     */
    private fun getWordsNumToday(): Int {
        val wordsNumToday = FDataStore.get().getString("wordsNumToday", "")
        val dateCoverStr = DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")
        if (wordsNumToday.contains(dateCoverStr)) {
            try {
                return wordsNumToday.replace(dateCoverStr, "").toInt()
            } catch (e: Exception) {
            }
        }
        return 0
    }

    fun backspace() {
        // Removes one character before the cursor and none after it.
        currentInputConnection.deleteSurroundingText(1, 0)
    }

    private fun linefeed() {
        // Sends an Enter key-down event to the editor; searchOrEnterOrOther uses it when the label
        // equals the enter string.
        currentInputConnection.sendKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_ENTER
            )
        )
    }

    private fun initSendButtons(editorInfo: EditorInfo?) {
        // Only the action bits of imeOptions are compared; a field flagged IME_FLAG_NO_ENTER_ACTION
        // or an unlisted action falls through to the newline label.
        val action = when (editorInfo?.imeOptions?.and(EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            EditorInfo.IME_ACTION_DONE -> {
                "完成"
            }
            EditorInfo.IME_ACTION_NEXT -> {
                "下一个"
            }
            EditorInfo.IME_ACTION_PREVIOUS -> {
                "上一个"
            }
            EditorInfo.IME_ACTION_SEND -> {
                "发送"
            }
            EditorInfo.IME_ACTION_SEARCH -> {
                "搜索"
            }
            else -> {
                "换行"
            }
        }
        // Both keys get the same label, and the handwriting newline and digit send keys read
        // tv_en_newline's label when pressed.
        digit_send_tv.text = action
        tv_en_newline.text = action
    }

    /**
     * Public entry for a list of candidate strings. A non-empty list hides icon_tv and fills the
     * bar with type 2 items in the given order. A null or empty list restores the switch entries.
     */
    fun setWordsSuggestionBeans(list: List<String>?) {
        if (!list.isNullOrEmpty()) {
            icon_tv.visibility = View.GONE
            val dataList = mutableListOf<WordsSuggestionBean>()
            for (s in list) {
                dataList.add(WordsSuggestionBean(s, "", "", "", 2))
            }
            wordsSuggestionAdapter.setList(dataList)
        } else {
            showDefaultAdapter()
        }
    }

    /**
     * Sends an image by its local path, and the way depends on the host. When
     * InputServiceHelper.isInQQApp holds, the path goes in a bundle through a private command.
     * When isInWeiXinChat holds, a non-GIF path is passed to commitText with isSendEmoji true. In
     * other editors only the stat event is sent.
     */
    private fun commitEmoji(bean: CharSequence?) {
        BaiduStatUtil.onEvent("keyboard_emoji_count")
        if (InputServiceHelper.isInQQApp(currentInputEditorInfo)) {
            val bundle = Bundle()
            bundle.putString("SOGOU_EXP_PATH", bean.toString())
            currentInputConnection.performPrivateCommand(
                "com.sogou.inputmethod.expression",
                bundle
            )
        } else {
            if (InputServiceHelper.isInWeiXinChat(currentInputEditorInfo)) {
                if (bean != null && !bean.endsWith(".gif")) {
                    commitText(bean, true)
                }
            }
        }
    }

    /**
     * Public wrapper that commits with counting, like a typed key.
     */
    fun commitInputText(bean: CharSequence?) {
        commitText(bean, false)
    }

    fun searchOrEnterOrOther(currLabel: CharSequence?) {
        // The action is chosen by comparing the label text with string resources: send, search, next
        // and previous run the field's editor action, enter feeds a line, complete hides the keyboard.
        if (currLabel == resources.getString(R.string.text_str_send)) {
            // A label that equals none of the six resource strings has no effect.
            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND)
        } else if (currLabel == resources.getString(R.string.text_str_search)) {
            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH)
        } else if (currLabel == resources.getString(R.string.text_str_enter)) {
            linefeed()
        } else if (currLabel == resources.getString(R.string.text_str_next)) {
            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT)
        } else if (currLabel == resources.getString(R.string.text_str_last)) {
            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_PREVIOUS)
        } else if (currLabel == resources.getString(R.string.text_str_complete)) {
            closeKeyboard()
        }
    }

    /**
     * Shows the keyboard guide popup once per type: 1 for symbols, 2 for digits and 3 for English,
     * each remembered by its own FDataStore flag. Any other type value shows it every time. The
     * flag is written only after show returns, so an exception anywhere leaves it unset and the
     * popup is tried again.
     */
    private fun showDialog(context: Context, view: View, type: Int) {
        try {
            when (type) {
                1 -> {
                    if (FDataStore.get().getBoolean("SymbolKeyboard", false)) {
                        return
                    }
                }

                2 -> {
                    if (FDataStore.get().getBoolean("DigitKeyboard", false)) {
                        return
                    }
                }
                3 -> {
                    if (FDataStore.get().getBoolean("EnKeyboard", false)) {
                        return
                    }
                }
            }
            //定义Paint画笔
            val paint = TextPaint()
            paint.textSize = DeviceUtil.convertDpToPixel(context, 21f)
            val padding = DeviceUtil.convertDpToPixel(context, 6f)
            // The horizontal offset is the 6dp padding plus half the width of the handwriting
            // label at 21dp. With 18px of padding and a label 96px wide, the offset is 18 + 48 =
            // 66px.
            val offsetX = padding + DeviceUtil.getTextWidth(
                paint,
                getResources().getString(R.string.text_hand_write)
            ) / 2

            // The popup is cancelable by back or by an outside touch, laid out with start-bottom
            // gravity relative to view, and given a 320dp vertical offset.
            val dialog = CustomDialog.Builder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setContentView(R.layout.layout_keyboard_guide)
                .setView(view)
                .setGravity(Gravity.START or Gravity.BOTTOM)
                .setOffsetX(offsetX)
                .setOffsetY(DeviceUtil.convertDpToPixel(context, 320f))
                .create()
            dialog.setLottieAnimal(
                R.id.lottie_view,
                "lottie/handwrite_guide.json",
                -1,
                null
            )
            dialog.show()
            when (type) {
                1 -> {
                    FDataStore.get().putBoolean("SymbolKeyboard", true)
                }

                2 -> {
                    FDataStore.get().putBoolean("DigitKeyboard", true)
                }
                3 -> {
                    FDataStore.get().putBoolean("EnKeyboard", true)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the category list from the cached JSON, checking memory first and then the database
     * row categoryDBId, which also fills the memory cache. A settings entry with id 9999 is always
     * appended last. When nothing is cached, or the JSON has no categories, that entry is the only
     * one. A Gson parse error is not caught here and reaches the caller.
     */
    suspend fun getCategoryTypeCache(): MutableList<CategoryTypeBean> {
        if (CacheValue.categoryJson.isNullOrEmpty()) {
            val cacheEntity = DataBaseManager.db.cacheDao.getCache("categoryDBId")
            if (cacheEntity != null) {
                CacheValue.categoryJson = cacheEntity.value
            }
        }
        if (!CacheValue.categoryJson.isNullOrEmpty()) {
            val dataCategoryTypeBean = Gson().fromJson<DataCategoryTypeBean>(
                CacheValue.categoryJson,
                DataCategoryTypeBean::class.java
            )
            val list: MutableList<CategoryTypeBean> =
                dataCategoryTypeBean?.category?.toMutableList() ?: mutableListOf()
            val categoryTypeBean = CategoryTypeBean()
            categoryTypeBean.id = "9999"
            categoryTypeBean.title = "设置"
            categoryTypeBean.icon = "ic_setting_icon"
            list.add(categoryTypeBean)
            return list
        } else {
            val list = mutableListOf<CategoryTypeBean>()
            val categoryTypeBean = CategoryTypeBean()
            categoryTypeBean.id = "9999"
            categoryTypeBean.title = "设置"
            categoryTypeBean.icon = "ic_setting_icon"
            list.add(categoryTypeBean)
            return list
        }
    }
}

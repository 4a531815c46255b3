package com.rallelix.handwriteime.keyboard.service

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.renlenor.database.DataBaseManager
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.tools.DeviceUtil
import cn.renlenor.fmmkv.FDataStore
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.bean.TaskParamsBean
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.DateUtil
import com.rallelix.handwriteime.keyboard.data.WordsSuggestionBean
import com.rallelix.handwriteime.keyboard.enums.KeyboardType
import com.rallelix.handwriteime.keyboard.helper.InputServiceHelper
import com.rallelix.handwriteime.repository.resp.CategoryTypeBean
import com.rallelix.handwriteime.repository.resp.DataCategoryTypeBean
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import com.rallelix.handwriteime.view.CustomDialog
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Date

class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {

    private lateinit var category_content_llt: LinearLayout
    private lateinit var category_type_llt: LinearLayout
    private lateinit var digit_keyboard_container_llt: LinearLayout
    private lateinit var digit_send_tv: TextView
    private lateinit var en_keyboard_container_llt: LinearLayout
    private lateinit var handwrite_keyboard_container_flt: FrameLayout
    private lateinit var icon_tv: TextView
    private lateinit var symbol_keyboard_container_llt: LinearLayout
    private lateinit var tv_en_newline: TextView

    private var currKeyboardType: KeyboardType? = null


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

    private fun hideAllKeyBoard() {
        digit_keyboard_container_llt.visibility = View.GONE
        symbol_keyboard_container_llt.visibility = View.GONE
        en_keyboard_container_llt.visibility = View.GONE
        handwrite_keyboard_container_flt.visibility = View.GONE
        category_type_llt.visibility = View.GONE
        category_content_llt.visibility = View.GONE
    }

    var taskIsCompleteOne = false

    /**
     * type 1 steps back: the newest history entry is dropped, but the last one always stays. Any
     * other type moves keyboardType to the end without duplicates, so with history [EN, DIGIT,
     * SYMBOL], showing DIGIT gives [EN, SYMBOL, DIGIT].
     */
    private fun showKeyBord(keyboardType: KeyboardType, type: Int) {
        // manualSwitchInputMethod only makes a panel visible, so every panel and the category rows
        // are hidden first.
        hideAllKeyBoard()

        currKeyboardType = keyboardType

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
     * With isSendEmoji only today's date is recorded and nothing is counted. In both branches the
     * text is committed, and a failure in the counting is swallowed before the commit.
     */
    private fun commitText(str: CharSequence?, isSendEmoji: Boolean = false) {
        if (isSendEmoji) {
            FDataStore.get()
                .putString("isSendEmojiToday", DateUtil.dateCoverStr(Date(), "yyyy/MM/dd"))
            LiveEventBus.get("isSendEmojiToday")
                .post(DateUtil.dateCoverStr(Date(), "yyyy/MM/dd"))
        } else {
            try {
                if (!str.isNullOrEmpty()) {
                    BaiduStatUtil.onEvent("keyboard_typing_count")
                    // The count is stored with today's yyyy/MM/dd string appended, e.g. 37
                    // followed by the date. A value from another day doesn't contain today's
                    // string, so the count restarts at 0.
                    val wordsNumToday = getWordsNumToday()
                    val s = str.length
                    FDataStore.get().putString(
                        "wordsNumToday",
                        "${wordsNumToday + s}${DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")}"
                    )
                    LiveEventBus.get("wordsNumToday")
                        .post("${wordsNumToday + s}${DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")}")

                    // The running total persists across days, unlike wordsNumToday.
                    val strTotal = FDataStore.get().getInt("wordsNumTotal", 0) + s
                    FDataStore.get().putInt("wordsNumTotal", strTotal);


                    val typingOne = AppContext.resources
                        .getString(R.string.text_str_handwritetypingOne_Total)
                    val bean = getTaskBean(typingOne, getDataTaskBean())
                    val paramsBean = getParamsBean(bean)
                    // Uses equality, so each task is finished only on the commit that makes the
                    // total equal its target. If either task or its params is missing, nothing is
                    // finished.
                    if (bean != null && paramsBean != null && strTotal == paramsBean.total) {
                        finishTask(bean!!) {
                            if (it) {
                                channgeTaskStatusToComplete(bean)
                            }
                        }
                    }
                    val typing100 = AppContext.resources
                        .getString(R.string.text_str_handwritetyping100_Total)
                    val bean100 = getTaskBean(typing100, getDataTaskBean())
                    val paramsBean100 = getParamsBean(bean100)
                    if (bean100 != null && paramsBean100 != null && strTotal == paramsBean100.total) {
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

        currentInputConnection.commitText(str, 1)
    }

    /**
     * Marks matching entries only in the list getDataTaskBean returns, matched by task_id, so
     * later reads of that list see the task as done.
     */
    fun channgeTaskStatusToComplete(taskBean: TaskBean?) {
        if (getDataTaskBean() == null || taskBean == null) {
            return
        }
        for (r in getDataTaskBean()) {
            if (TextUtils.equals(taskBean.task_id, r.task_id)) {
                r.has_completion = "true"
            }
        }
    }

    /**
     * Returns null when params is null or isn't valid JSON for TaskParamsBean.
     */
    fun getParamsBean(taskBean: TaskBean?): TaskParamsBean? {
        try {
            return Gson().fromJson(taskBean?.params, TaskParamsBean::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Returns 0 when nothing is stored, when the stored day isn't today, or when the remainder
     * isn't a number.
     */
    private fun getWordsNumToday(): Int {
        val wordsNumToday = FDataStore.get().getString("wordsNumToday", "")
        val dateCoverStr = DateUtil.dateCoverStr(Date(), "yyyy/MM/dd").toString()
        if (wordsNumToday.contains(dateCoverStr)) {
            try {
                return wordsNumToday.replace(dateCoverStr, "").toInt()
            } catch (e: Exception) {
            }
        }
        return 0
    }


    fun backspace() {
        // Deletes one character before the cursor, never after it.
        currentInputConnection.deleteSurroundingText(1, 0)
    }

    private fun linefeed() {
        // Only the ACTION_DOWN half of the Enter key is sent.
        currentInputConnection.sendKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_ENTER
            )
        )
    }

    private fun initSendButtons(editorInfo: EditorInfo?) {
        // imeOptions is compared whole, so an action combined with flag bits falls through to the
        // newline label.
        val action = when (editorInfo?.imeOptions) {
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
        digit_send_tv.text = action
        tv_en_newline.text = action
    }

    fun setWordsSuggestionBeans(list: List<String>?) {
        // An empty or null list restores the default suggestions instead of clearing them.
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

    private fun commitEmoji(bean: CharSequence?) {
        BaiduStatUtil.onEvent("keyboard_emoji_count")
        // QQ receives the path through a private command. In WeChat chat, items ending in .gif are
        // skipped and others go through commitText. Any other app gets nothing.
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

    fun commitInputText(bean: CharSequence?) {
        commitText(bean, false)
    }

    fun searchOrEnterOrOther(currLabel: CharSequence?) {
        // The action is chosen by comparing the label text with string resources. Only the enter
        // and complete labels do anything.
        if (currLabel == resources.getString(R.string.text_str_send)) {

        } else if (currLabel == resources.getString(R.string.text_str_search)) {

        } else if (currLabel == resources.getString(R.string.text_str_enter)) {
            linefeed()
        } else if (currLabel == resources.getString(R.string.text_str_next)) {

        } else if (currLabel == resources.getString(R.string.text_str_last)) {

        } else if (currLabel == resources.getString(R.string.text_str_complete)) {
            closeKeyboard()
        }
    }

    private fun showDialog(context: Context, view: View, type: Int) {
        // Types 1–3 each have a persisted flag so their guide shows once. Other types are never
        // marked as shown.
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
            // Moves the guide half the width of the handwriting label, plus padding, from the left
            // edge.
            val offsetX = padding + DeviceUtil.getTextWidth(
                paint,
                getResources().getString(R.string.text_hand_write)
            ) / 2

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
            // The flag is set only after show() returns, so a failure earlier lets the guide show
            // again next time.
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
     * Fills the in-memory JSON from the database cache when it is empty. The settings entry with
     * id 9999 is always added last, so the result is never empty.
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
            // A parse result or category list that is null becomes an empty list, which then holds
            // only the settings entry.
            val list: MutableList<CategoryTypeBean> =
                dataCategoryTypeBean?.category ?: mutableListOf()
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

package com.rallelix.handwriteime.keyboard.service

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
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
import cn.renlenor.fcore.app.AppContext
import cn.renlenor.fcore.tools.LogUtil
import cn.renlenor.fmmkv.FDataStore
import com.bradara.hw.IMDecoderService
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.ConfigCacheHelper
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.helper.SoundVibratorUtil
import com.rallelix.handwriteime.keyboard.enums.KeyboardType
import com.rallelix.handwriteime.keyboard.event.BackspaceLongEventHandler
import com.rallelix.handwriteime.keyboard.helper.InputServiceHelper
import com.rallelix.handwriteime.repository.resp.BubbleBean
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import com.rallelix.handwriteime.view.hw.PaintView

class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {

    //符号键盘容器
    private lateinit var symbol_keyboard_container_llt: LinearLayout

    //符号布局
    private lateinit var rv_symbol_category: RecyclerView
    private lateinit var back_symbol_tv: TextView
    private lateinit var delete_symbol_tv: TextView
    private lateinit var arrow_down_symbol_iv: ImageView
    private lateinit var arrow_up_symbol_iv: ImageView
    private lateinit var rv_symbol: RecyclerView

    private lateinit var rv_words_suggestion: RecyclerView
    private lateinit var paint_view: PaintView
    private lateinit var top_category_cllt: ConstraintLayout
    private lateinit var get_llt: LinearLayout
    private lateinit var title_tv: TextView
    private lateinit var icon_tv: TextView


    /**
     * 当前的输入法键盘类型
     */
    private var currKeyboardType: KeyboardType? = null

    /**
     * onStartInputView：始终在键盘被呼出系统服务的宿主的时候被调用。
     **/
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Each start clears the stored keyboard types and forces the handwriting keyboard,
        // whatever was shown before.
        if (lastKeyboardTypes.size != 0)
            lastKeyboardTypes.clear()
        currKeyboardType = KeyboardType.HandwriteKeyboard
        showKeyBord(currKeyboardType!!, 2)
        initSendButtons(info)
        IMDecoderService.reset()
        // A missing saved thickness falls back to a stroke width of 8.
        paint_view.setStrokeWidth(FDataStore.get().getFloat("handWritThickness",8f))
        top_category_cllt.visibility= View.GONE
        val allSwitch = ConfigCacheHelper.getAllSwitch()
        // The reward hint stays hidden unless the switch allows it and there is either an
        // unfinished sign-in task with display not 0 or an enabled bubble at index 2. The task
        // takes precedence over the bubble.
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
                            // The hint text is prefix + coin count + suffix; for example, 50 coins
                            // places "50" between the two resource strings.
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
            // This is clickable only inside a WeChat chat when the switch allows it. With no
            // switch config, the previous clickable state is kept.
            icon_tv.isClickable= InputServiceHelper.isInWeiXinChat(currentInputEditorInfo) && allSwitch.logoClickForKeyboard
        }
        // 检测输入框是否支持GIF
        gifSupported = EditorInfoCompat.getContentMimeTypes(info!!).any { mimeType ->
            ClipDescription.compareMimeTypes(mimeType, "image/gif")
        }
        LogUtil.LogPrint("输入框是否支持GIF：$gifSupported")
    }
    var gifSupported = false
    /**
     * Sends a GIF as rich content through the current connection and editor info.
     */
    fun commitGifImage(contentUri: Uri, imageDescription: String) {
        val inputContentInfo = InputContentInfoCompat(
            contentUri,
            ClipDescription(imageDescription, arrayOf("image/gif")),
            null
        )
        // The read-URI grant flag is only passed from API 25 (N_MR1) on; older versions send no
        // flags.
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

        // Symbols are laid out four per row.
        rv_symbol.layoutManager = GridLayoutManager(rv_symbol.context, 4)
        rv_symbol.adapter = symbolContentAdapter
        rv_symbol.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each arrow takes one colour when the list cannot scroll further that way and the
                // other colour otherwise, so both change at the ends.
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
        // This is in addition to the click listener set above. Every repeat from the long-press
        // handler vibrates or plays a sound, then deletes once.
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
        // rv_words_suggestion must already be assigned, or this lateinit access throws.
        rv_words_suggestion.layoutManager =
            LinearLayoutManager(rv_words_suggestion.context, LinearLayoutManager.HORIZONTAL, false)
        rv_words_suggestion.adapter = wordsSuggestionAdapter
        IMDecoderService.apkBinding(this)
    }

    /**
     * 初始化26键拼音键盘
     */
    private fun initPingYin26() {
        // The 26 passed here is the key count of the full pinyin layout.
        IMDecoderService.pyInit(this, 26)
    }

    /**
     * 初始化26键英文键盘
     */
    fun initEn() {
        IMDecoderService.enInit(this, 26)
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

    private fun getBubbleBean(
        i: Int,
        bubbleBeanList: List<BubbleBean>?
    ): BubbleBean? {
        try {
            if (bubbleBeanList != null) {
                bubbleBeanList.sortedWith(BubbleBeanComparator())
                // Returns the item at index i only if the list has more than i items and its
                // enabled field is exactly "true". Any exception also yields null.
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

    private fun getTaskBean(
        str: String,
        taskBeanList: List<TaskBean>?
    ): TaskBean? {
        if (taskBeanList != null) {
            for (taskBean in taskBeanList) {
                // Returns the first task whose union matches str and whose has_completion is the
                // string "false". TextUtils.equals treats two nulls as equal and a single null as
                // unequal.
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
}

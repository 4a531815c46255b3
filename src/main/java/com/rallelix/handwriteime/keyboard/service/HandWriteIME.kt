package com.rallelix.handwriteime.keyboard.service

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rallelix.handwriteime.keyboard.enums.KeyboardType
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import com.rallelix.handwriteime.view.hw.PaintView

/**
 * Holds the view references for the handwriting, digit, symbol and English layouts, plus the state
 * that switches between them.
 */
class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {
    /**
     * Fetched on first access, not when the service object is constructed.
     */
    private val dataTaskBean by lazy {
        SingletonHolder.INSTANCE.getDataTaskBean()
    }

    // 字母大写
    private var isDaXie = false
    private var gifSupported = false

    /**
     * Every lateinit view below throws UninitializedPropertyAccessException if read before it is
     * assigned.
     */
    private lateinit var paint_view: PaintView
    private lateinit var handwrite_keyboard_container_flt: FrameLayout
    private lateinit var category_content_llt: LinearLayout
    private lateinit var category_type_llt: LinearLayout
    /**
     * Not private, so code outside the class can read and reassign it.
     */
    lateinit var rv_category_content: RecyclerView
    private lateinit var title_tv: TextView

    /**
     * Four tab labels, listed in the same order as the four symbol lists declared below.
     */
    private var symbolTypeList = listOf("常用", "标点", "数字", "特殊")
    private var symbolTypeNormalList = listOf(
        "，", "。", "、", "！", "？", "：", "；",
        "“", "”", "+", "-", "……", "（", "）", "@", "#"
    )
    /**
     * Entries are not unique ("?", "^" and "ˉ" each appear twice), so a search by value finds only
     * the first position.
     */
    private var symbolTypePunctuationList = listOf(
        "。", "，", "、", "＇", "：", "；", "?", "'", "\"", "〝", "〞", "^", "ˇ", "﹑", "o", "¨", "…", ".", ",", ";", "？", "！", "～", "—",
        "ˉ", "｜", "‖", "@", "﹫", "!", "?", "﹏", "﹋", "﹌", "︴", "々", "#", "﹩", "&", "﹪", "﹡", "﹢", "﹦", "﹤", "‐", "￣", "―", "﹨", "^", "~",
        "（", "）", "〈", "〉", "<", ">", "﹛", "﹜", "『", "』", "〖", "〗", "［", "］", "《", "》", "〔", "〕", "{", "}", "「", "」", "【", "】", "︵",
        "︷", "︿", "︹", "︽", "_", "﹁", "﹃", "︻", "︶", "︸", "﹀", "︺", "︾", "ˉ", "﹂", "﹄", "︼"
    )
    /**
     * Items are strings, not single characters: "(0)", "(一)" and "xi" span several characters, so
     * text length varies per entry.
     */
    private var symbolTypeDigitList = listOf(
        "(0)", "①", "②", "③", "④", "⑤", "⑥", "⑦", "⑧", "⑨", "⑩",
        "⑴", "⑵", "⑶", "⑷", "⑸", "⑹", "⑺", "⑻", "⑼", "⑽", "㈠", "㈡", "㈢", "㈣", "㈤", "㈥", "㈦", "㈧", "㈨", "㈩", "(一)", "(二)", "(三)", "(四)", "(五)",
        "(六)", "(七)", "(八)", "(九)", "(十)", "Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ", "Ⅵ", "Ⅶ", "Ⅷ", "Ⅸ", "Ⅹ", "Ⅺ", "Ⅻ", "ⅰ", "ⅱ", "ⅲ", "ⅳ", "ⅴ", "ⅵ", "ⅶ", "ⅷ", "ⅸ", "ⅹ",
        "xi", "xii"
    )
    /**
     * Repeats "♂", "♀" and "√", so list size is larger than the count of distinct symbols.
     */
    private var symbolTypeSpecialList = listOf(
        "♀", "♂", "ヅ", "ツ", "(ツ)", "EUR", "TM", "∞", "√", "ㄨ", "♂", "♀", "卍", "卐", "√", "×", "■", "◆", "●", "○", "♂", "♀", "⊙", "◎", "<->", "◇", "の", "★", "☆", "→", "あ", "ぃ", "￡", "Ю", "〓", "§", "¤", "∧", "∠", "∩", "∪", "°", "‰", "⊥", "π", "±",
    )

    // 数字键盘相关
    private var digit_delete_tv: TextView? = null
    /**
     * The digit-pad keys, including the delete key above, are nullable and start as null, unlike
     * the lateinit views, so each use needs a safe call.
     */
    private var digit_zero_tv: TextView? = null
    private var digit_one_tv: TextView? = null
    private var digit_two_tv: TextView? = null
    private var digit_three_tv: TextView? = null
    private var digit_four_tv: TextView? = null
    private var digit_five_tv: TextView? = null
    private var digit_six_tv: TextView? = null
    private var digit_seven_tv: TextView? = null
    private var digit_eight_tv: TextView? = null
    private var digit_nine_tv: TextView? = null
    private var digit_xing_tv: TextView? = null
    private var digit_jing_tv: TextView? = null
    private var digit_back_tv: TextView? = null
    private var digit_send_tv: TextView? = null
    private var digit_space_tv: TextView? = null
    private lateinit var digit_keyboard_container_llt: LinearLayout
    private lateinit var digit_fu_rcv: RecyclerView
    private lateinit var digit_fu_switch_tv: TextView
    /**
     * The star projection hides the value type, so reading the adapter requires a cast; the same
     * holds for the other Lazy<*> fields.
     */
    private lateinit var digitAdapterLazy: Lazy<*>
    private lateinit var digitLeftList: List<String>

    private lateinit var wordsSuggestionAdapterLazy: Lazy<*>
    private lateinit var rv_words_suggestion: RecyclerView

    // 符号键盘
    private lateinit var symbol_keyboard_container_llt: LinearLayout
    private lateinit var rv_symbol_category: RecyclerView
    private lateinit var symbolTypeAdapterLazy: Lazy<*>
    private lateinit var symbolContentAdapterLazy: Lazy<*>
    private lateinit var rv_symbol: RecyclerView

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
    private lateinit var get_llt: LinearLayout

    private lateinit var categoryTypeAdapterLazy: Lazy<*>
    private lateinit var categoryContentAdapterLazy: Lazy<*>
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

    private lateinit var row_four_llt: LinearLayout
    private lateinit var delete_en_tv: TextView
    private lateinit var fu_en_tv: TextView
    private lateinit var space_en_tv: TextView
    private lateinit var num_en_tv: TextView
    private lateinit var en_keyboard_container_llt: LinearLayout

    /**
     * No default layout; it must be assigned before the first read.
     */
    private lateinit var currKeyboardType: KeyboardType
    private lateinit var lastKeyboardTypesLazy: Lazy<*>
}

package com.rallelix.handwriteime.keyboard.service

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradara.hw.IMDecoderService
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.keyboard.data.WordsSuggestionBean
import com.rallelix.handwriteime.keyboard.enums.KeyboardType
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope

@SuppressLint("ClickableViewAccessibility")
class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {


    private lateinit var title_tv: TextView
    private lateinit var get_tv: TextView

    private lateinit var get_llt: LinearLayout

    private lateinit var rv_words_suggestion: RecyclerView
    private lateinit var iv_hide_input: ImageView


    private lateinit var top_cllt: ConstraintLayout

    private lateinit var icon_tv: TextView

    private lateinit var back_icon_iv: ImageView

    private lateinit var title_category_tv: TextView

    private lateinit var top_category_cllt: ConstraintLayout

    private lateinit var category_type_llt: LinearLayout
    private lateinit var category_content_llt: LinearLayout
    private lateinit var rv_category_type: RecyclerView

    lateinit var rv_category_content: RecyclerView


    private var currKeyboardType: KeyboardType? = null

    // 存放最近使用的输入法
    private val lastKeyboardTypes: List<KeyboardType> by lazy {
        // A read-only empty list; nothing can be added through this type.
        listOf()
    }

    override fun onCreate() {
        super.onCreate()
        // Loaded once per service lifetime, before any input view is built, so the decoder is
        // ready however often the view is recreated.
        IMDecoderService.loadData(this)
    }

    /**
     * The framework may call this more than once; each call rebinds every view field to the new
     * layout.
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
        // icon_tv is bound above, before initCategory attaches its click listener, so this call
        // must stay after that binding.
        initCategory(inflate)
        // Runs last, so every view bound by the init calls above is available.
        init()
        return inflate
    }

    // 展示默认键盘（手写 符号）
    fun showDefaultAdapter() {
        icon_tv.visibility = View.VISIBLE
        // Set before the list so the adapter sees the current type, which may be null.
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

        category_type_llt = view.findViewById(R.id.category_type_llt)
        category_content_llt = view.findViewById(R.id.category_content_llt)
        rv_category_type = view.findViewById(R.id.rv_category_type)
        rv_category_content = view.findViewById(R.id.rv_category_content)

        // icon_tv must already be bound by onCreateInputView; calling this before that binding
        // throws UninitializedPropertyAccessException.
        icon_tv.setOnClickListener(this)


        // 初始化分类内容列表
        rv_category_content.layoutManager =
            GridLayoutManager(rv_category_content.context, 3)
        rv_category_content.adapter = categoryContentAdapter

    }

}

package com.rallelix.handwriteime.keyboard.service

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.SoundVibratorUtil
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import com.rallelix.handwriteime.ui.activity.main.GuideActivity

// Key view fields and the click dispatch that routes a tap on a keyboard key
// to the right action. Members of this class used here but declared elsewhere:
//   private val categoryTypeAdapter: CategoryTypeAdapter
//   private fun filterKey(view: View)
class HandWriteIME : ServiceCoroutineScope(),
    View.OnClickListener{

    private lateinit var icon_tv:TextView
    private lateinit var at_handwrite_tv:TextView
    private lateinit var wen_handwrite_tv: TextView
    private lateinit var ju_handwrite_tv: TextView
    private lateinit var fu_handwrite_tv: TextView
    private lateinit var dou_handwrite_tv: TextView
    private lateinit var iv_hide_input:ImageView
    private lateinit var back_icon_iv:ImageView
    private lateinit var category_type_llt:LinearLayout
    private lateinit var top_category_cllt: ConstraintLayout
    private lateinit var rv_category_type:RecyclerView
    private lateinit var title_category_tv:TextView
    private lateinit var category_content_llt:LinearLayout
    private lateinit var num_handwrite_tv:TextView
    private lateinit var space_handwrite_tv:TextView
    private lateinit var handwrite_newline_tv:TextView
    private lateinit var digit_one_tv:TextView
    private lateinit var digit_two_tv:TextView
    private lateinit var digit_three_tv:TextView
    private lateinit var digit_four_tv:TextView
    private lateinit var digit_five_tv:TextView
    private lateinit var digit_six_tv:TextView
    private lateinit var digit_seven_tv:TextView
    private lateinit var digit_eight_tv:TextView
    private lateinit var digit_nine_tv:TextView
    private lateinit var digit_space_tv:TextView
    private lateinit var digit_zero_tv:TextView
    private lateinit var digit_back_tv:TextView
    private lateinit var digit_xing_tv:TextView
    private lateinit var digit_jing_tv:TextView
    private lateinit var digit_fu_switch_tv:TextView
    private lateinit var digit_fu_rcv: RecyclerView
    private lateinit var digit_send_tv:TextView
    private lateinit var get_tv:TextView
    private lateinit var A_en_tv:TextView
    private lateinit var B_en_tv:TextView
    private lateinit var C_en_tv:TextView
    private lateinit var D_en_tv:TextView
    private lateinit var E_en_tv:TextView
    private lateinit var F_en_tv:TextView
    private lateinit var G_en_tv:TextView
    private lateinit var H_en_tv:TextView
    private lateinit var I_en_tv:TextView
    private lateinit var J_en_tv:TextView
    private lateinit var K_en_tv:TextView
    private lateinit var L_en_tv:TextView
    private lateinit var M_en_tv:TextView
    private lateinit var N_en_tv:TextView
    private lateinit var O_en_tv:TextView
    private lateinit var P_en_tv:TextView
    private lateinit var Q_en_tv:TextView
    private lateinit var R_en_tv:TextView
    private lateinit var S_en_tv:TextView
    private lateinit var T_en_tv:TextView
    private lateinit var U_en_tv:TextView
    private lateinit var V_en_tv:TextView
    private lateinit var W_en_tv:TextView
    private lateinit var X_en_tv:TextView
    private lateinit var Y_en_tv:TextView
    private lateinit var Z_en_tv:TextView
    private lateinit var daxie_en_tv:TextView
    private lateinit var fu_en_tv:TextView
    private lateinit var num_en_tv:TextView
    private lateinit var space_en_tv:TextView
    private lateinit var tv_en_newline:TextView
    private lateinit var back_symbol_tv:TextView
    private lateinit var arrow_up_symbol_iv:ImageView
    private lateinit var arrow_down_symbol_iv:ImageView
    private lateinit var delete_symbol_tv:TextView

    /**
     * Keys are matched by comparing object references, since View does not override equals. Every
     * lateinit view below must be bound before the first tap. The chain reads the fields in order,
     * so one unbound field throws even for a key matched further down.
     */
    override fun onClick(view:View){
        // Sound and vibration feedback run for every tap before dispatch, including views that
        // match no branch.
        SoundVibratorUtil.getInstance().startVibratorSound()
        if(view == get_tv){
            BaiduStatUtil.onEvent("keyboard_message_click")
            val intent = Intent(
                view.context,
                GuideActivity::class.java
            )
            // The keyboard starts this activity from the input method service rather than from an
            // Activity, and Android requires a new task in that case or the start fails.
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
            // The English, handwriting, digit and symbol groups all go to filterKey with the
            // tapped view. filterKey itself must tell the keys apart, so the grouping here only
            // documents which layout each key belongs to.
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
            // Opening the panel always starts at the type grid, hiding any category content left
            // open by an earlier visit.
            category_content_llt.visibility = View.GONE
            top_category_cllt.visibility = View.VISIBLE
            //设置类型分类
            rv_category_type.layoutManager = GridLayoutManager(rv_category_type.context, 4)
            rv_category_type.adapter = categoryTypeAdapter
        }else if(view == back_icon_iv){ //返回按钮点击
            // Back works in two levels: it first closes open category content and returns to the
            // type grid, and only a second tap hides the whole panel.
            if(category_content_llt.visibility == View.VISIBLE){ //显示分类内容则进行返回
                category_content_llt.visibility = View.GONE
                // The title is cleared so a stale category name does not show the next time
                // content is opened.
                title_category_tv.text = ""
            }else{ //否则隐藏分类面板
                category_type_llt.visibility = View.GONE
                top_category_cllt.visibility = View.GONE
            }
        }
    }

    private fun closeKeyboard(){
        // 0 passes no hide flags to requestHideSelf.
        requestHideSelf(0)
    }
}

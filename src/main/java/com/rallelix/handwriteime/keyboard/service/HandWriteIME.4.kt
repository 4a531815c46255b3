package com.rallelix.handwriteime.keyboard.service

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.SoundVibratorUtil
import com.rallelix.handwriteime.keyboard.event.BackspaceLongEventHandler
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope

class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {

    // 显示数字 符号键盘
    private lateinit var num_en_tv: TextView

    // 空格
    private lateinit var space_en_tv: TextView

    // 换行
    private lateinit var tv_en_newline: TextView

    // 删除
    private lateinit var delete_en_tv: TextView

    // 大小写
    private lateinit var daxie_en_tv: TextView

    private lateinit var fu_en_tv: TextView

    // 英文键盘容器
    private lateinit var en_keyboard_container_llt: LinearLayout

    // 字母键
    private lateinit var A_en_tv: TextView
    /**
     * There is one field per letter, A to Z, and each is bound to the view id of the same name.
     */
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
     * This must run on the inflated keyboard view before any of these fields is read. Until then,
     * reading a lateinit field throws UninitializedPropertyAccessException.
     */
    private fun initEnView(view: View) {
        // Every id looked up here has to exist in the view passed in, because each field is
        // declared as a non-null view.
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
            // Every key in this list shares the single onClick of this class, so that handler has
            // to tell the keys apart by which view was clicked.
            it.setOnClickListener(this)
        }
        // The delete key gets only a touch listener, so each time the handler fires the vibration
        // or sound plays first and then one character is removed. The key is not in the click list
        // above, so a tap on it never reaches onClick.
        delete_en_tv.setOnTouchListener(
            BackspaceLongEventHandler {
                // The instance is fetched again on every backspace rather than kept in a field.
                val instance: SoundVibratorUtil = SoundVibratorUtil.getInstance()
                instance.startVibratorSound()
                backspace()
            },
        )
    }
}

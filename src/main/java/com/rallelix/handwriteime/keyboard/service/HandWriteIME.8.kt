package com.rallelix.handwriteime.keyboard.service

import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.keyboard.enums.KeyboardType
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import java.util.Locale

/**
 * Input method service whose key views are all routed through filterKey, which dispatches on the
 * clicked view. The views are lateinit, so a click that arrives before they are bound throws
 * UninitializedPropertyAccessException.
 */
class HandWriteIME : ServiceCoroutineScope(), View.OnClickListener {
    private lateinit var currKeyboardType: KeyboardType
    private lateinit var top_cllt: ConstraintLayout
    private lateinit var at_handwrite_tv: TextView
    private lateinit var dou_handwrite_tv: TextView
    private lateinit var ju_handwrite_tv: TextView
    private lateinit var wen_handwrite_tv: TextView
    private lateinit var num_handwrite_tv: TextView
    private lateinit var fu_handwrite_tv: TextView
    private lateinit var space_handwrite_tv: TextView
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
    private lateinit var daxie_en_tv: TextView
    private lateinit var fu_en_tv: TextView
    private lateinit var num_en_tv: TextView
    private lateinit var back_symbol_tv: TextView
    private lateinit var delete_symbol_tv: TextView
    private lateinit var arrow_up_symbol_iv: ImageView
    private lateinit var arrow_down_symbol_iv: ImageView
    private lateinit var space_en_tv: TextView
    private lateinit var tv_en_newline: TextView
    private lateinit var digit_back_tv: TextView
    private lateinit var digit_one_tv: TextView
    private lateinit var digit_two_tv: TextView
    private lateinit var digit_three_tv: TextView
    private lateinit var digit_four_tv: TextView
    private lateinit var digit_five_tv: TextView
    private lateinit var digit_six_tv: TextView
    private lateinit var digit_seven_tv: TextView
    private lateinit var digit_eight_tv: TextView
    private lateinit var digit_nine_tv: TextView
    private lateinit var digit_zero_tv: TextView
    private lateinit var digit_space_tv: TextView
    private lateinit var digit_fu_switch_tv: TextView
    private lateinit var digit_xing_tv: TextView
    private lateinit var digit_jing_tv: TextView
    private lateinit var digit_send_tv: TextView
    private lateinit var rv_symbol: RecyclerView
    /**
     * Shift state for the English keyboard. It decides which case the letter keys commit and which
     * case their labels show. It starts false, so letters commit lowercase until daxie_en_tv is
     * pressed.
     */
    private var isDaXie = false

    // Maps each key view to the text it commits, toggles letter case, or switches keyboards.
    private fun filterKey(view: View) {
        // Views are matched by reference (===), so each field must hold the same instance that
        // receives the click. A view matching no branch is ignored.
        if (view === A_en_tv) {
            // The committed letter is hard-coded rather than read from the key label, so
            // relabelling a key in the layout never changes what it types.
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
            // The flag is flipped before the labels are rewritten, so the relabelling below
            // reflects the new state.
            isDaXie = !isDaXie
            // Each label is recased from its current text. Locale.ROOT keeps the mapping
            // locale-independent: under a Turkish default locale "i" would uppercase to "İ", but
            // here it always becomes "I".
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
            // The toggle's own label and styling change with the state: "A/a" with the highlight
            // colour and background while uppercase is on, "a/A" with the default ones otherwise.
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
            // The keyboard-switch keys pass 2 to showKeyBord, while the back keys further down
            // pass 1.
            showKeyBord(KeyboardType.SymbolKeyboard, 2)
        } else if (view === num_en_tv) {
            showKeyBord(KeyboardType.DigitKeyBoard, 2)
        } else if (view === space_en_tv) {
            // The space and newline keys of the English keyboard hand their label text to
            // searchOrEnterOrOther instead of committing it directly.
            searchOrEnterOrOther(space_en_tv!!.text)
        } else if (view === tv_en_newline) {
            searchOrEnterOrOther(tv_en_newline!!.text)
        } else if (view === dou_handwrite_tv) {
            commitText(dou_handwrite_tv!!.text)
            // Symbols typed into password fields are not counted
            if (currentInputEditorInfo.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || currentInputEditorInfo.inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || currentInputEditorInfo.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || currentInputEditorInfo.inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            ) {
            } else {
                // The event map carries one entry, "symbol", holding the committed text. It is
                // reported under the event name "write_symbol_count".
                val countEvent: MutableMap<String, String> = HashMap<String, String>(16)
                countEvent["symbol"] = dou_handwrite_tv!!.text.toString()
                BaiduStatUtil.onEvent("write_symbol_count", "symbol", countEvent)
            }
        } else if (view === ju_handwrite_tv) {
            commitText(ju_handwrite_tv!!.text)
            // The same single-entry "symbol" event is sent for this key, with no input-type check
            // before it.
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
            // The handwriting symbol and digit buttons switch keyboards and also call showDialog
            // anchored on top_cllt. The third argument is 1 here and 2 for the digit button.
            showKeyBord(KeyboardType.SymbolKeyboard, 2)
            showDialog(this, top_cllt, 1)
        } else if (view === num_handwrite_tv) {
            showKeyBord(KeyboardType.DigitKeyBoard, 2)
            showDialog(this, top_cllt, 2)
        } else if (view === space_handwrite_tv) {
            // The handwriting and digit space keys commit a literal " ", whatever their label
            // shows.
            commitText(" ")
        } else if (view === handwrite_newline_tv) {
            // This reads tv_en_newline's label, not the handwriting key's own text. The English
            // newline label therefore decides the action for this key and for digit_send_tv.
            searchOrEnterOrOther(tv_en_newline!!.text)
        } else if (view === digit_fu_switch_tv) {
            showKeyBord(KeyboardType.SymbolKeyboard, 2)
        } else if (view === digit_one_tv) {
            // Digits one to nine, "*" style keys and "#" style keys commit whatever their label
            // text is, so the layout text is the committed value.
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
            // Zero commits a hard-coded "0" rather than its label, unlike the other digit keys.
            commitText("0")
        } else if (view === digit_back_tv) {
            // Back goes to the second-to-last entry of lastKeyboardTypes. For example, with three
            // entries it picks index 1. With fewer than two entries it falls back to
            // currKeyboardType and shows the current keyboard again.
            val lastTypes =
                if (lastKeyboardTypes.size >= 2) lastKeyboardTypes[lastKeyboardTypes.size - 2] else currKeyboardType
            showKeyBord(lastTypes, 1)
        } else if (view === back_symbol_tv) {
            // Same rule as the digit keyboard's back key: second-to-last entry of
            // lastKeyboardTypes, else currKeyboardType.
            val lastTypes =
                if (lastKeyboardTypes.size >= 2) lastKeyboardTypes[lastKeyboardTypes.size - 2] else currKeyboardType
            showKeyBord(lastTypes, 1)
        } else if (view === delete_symbol_tv) {
            // Deletion is delegated to backspace(). No text is committed from this key.
            backspace()
        } else if (view === arrow_up_symbol_iv) {
            // Scrolls the symbol list up by one full visible height, which pages rather than
            // steps. Before the list has been measured, measuredHeight is 0 and nothing moves.
            rv_symbol!!.scrollBy(0, -rv_symbol!!.measuredHeight)
        } else if (view === arrow_down_symbol_iv) {
            // Pages down by the same measured height. RecyclerView stops at the end of its
            // content, so repeated presses at the bottom have no effect.
            rv_symbol!!.scrollBy(0, rv_symbol!!.measuredHeight)
        }
    }
}

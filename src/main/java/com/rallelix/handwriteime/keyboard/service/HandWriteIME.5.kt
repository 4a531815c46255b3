package com.rallelix.handwriteime.keyboard.service

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.DisplayUtil
import com.rallelix.handwriteime.helper.SoundVibratorUtil
import com.rallelix.handwriteime.keyboard.event.BackspaceLongEventHandler
import com.rallelix.handwriteime.repository.viewmodel.ServiceCoroutineScope
import com.rallelix.handwriteime.view.hw.PaintView
import com.rallelix.handwriteime.view.hw.SteelPen

/**
 * One onClick serves every key of both panels, so it has to tell keys apart by the clicked view.
 * All views are lateinit and throw if they are read before initHandwriteView or initDigitView has
 * run.
 */
class HandWriteIME : ServiceCoroutineScope(),
    View.OnClickListener {

    private lateinit var paint_view: PaintView
    private lateinit var handwrite_keyboard_container_flt: FrameLayout
    private lateinit var delete_handwrite_tv: TextView
    private lateinit var dou_handwrite_tv: TextView
    private lateinit var ju_handwrite_tv: TextView
    private lateinit var at_handwrite_tv: TextView
    private lateinit var wen_handwrite_tv: TextView
    private lateinit var fu_handwrite_tv: TextView
    private lateinit var num_handwrite_tv: TextView
    private lateinit var space_handwrite_tv: TextView
    private lateinit var handwrite_newline_tv: TextView


    private lateinit var digit_keyboard_container_llt: LinearLayout
    private lateinit var digit_fu_rcv: RecyclerView
    private lateinit var digit_fu_switch_tv: TextView
    private lateinit var digit_one_tv: TextView
    private lateinit var digit_two_tv: TextView
    private lateinit var digit_three_tv: TextView
    private lateinit var digit_four_tv: TextView
    private lateinit var digit_five_tv: TextView
    private lateinit var digit_six_tv: TextView
    private lateinit var digit_seven_tv: TextView
    private lateinit var digit_eight_tv: TextView
    private lateinit var digit_nine_tv: TextView
    private lateinit var digit_delete_tv: TextView
    private lateinit var digit_xing_tv: TextView
    private lateinit var digit_jing_tv: TextView
    private lateinit var digit_send_tv: TextView
    private lateinit var digit_space_tv: TextView
    private lateinit var digit_zero_tv: TextView
    private lateinit var digit_back_tv: TextView

    private lateinit var right_ll: LinearLayout
    private lateinit var row_four_llt: LinearLayout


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
        // These calls run right away, so the pen and stroke settings are in place before the
        // posted init receives the measured width and height.
        paint_view.setIPenModel(pen)
        paint_view.initPaintView(
            DisplayUtil.dip2px(this, 8f),
            Color.parseColor("#FFFFAC3E")
        )

        // The delete key is left out of the click list above, so this touch handler alone drives
        // its backspace. Besides deleting, it clears the ink on the paint view and restores the
        // default adapter.
        delete_handwrite_tv.setOnTouchListener(BackspaceLongEventHandler {
            SoundVibratorUtil.getInstance().startVibratorSound()
            backspace()

            paint_view.reset()
            showDefaultAdapter()
        })

        // These must stay after the lookups of right_ll and row_four_llt; moved earlier, reading
        // the unset lateinit fields would throw.
        paint_view.setRightView(right_ll)
        paint_view.setBottomView(row_four_llt)
    }


    private fun initDigitView(view: View) {
        digit_keyboard_container_llt =
            view.findViewById(R.id.digit_keyboard_container_llt)

        digit_fu_rcv = view.findViewById(R.id.digit_fu_rcv)
        // The one-argument LinearLayoutManager constructor lays the items out vertically.
        digit_fu_rcv.layoutManager = LinearLayoutManager(digit_fu_rcv.context)
        digit_fu_rcv.adapter = getDigitAdapter()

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

        // digit_delete_tv is absent from this list because its deletes come from the touch handler
        // below.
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

        // This is the same touch-driven delete as on the handwriting panel, but it neither resets
        // the paint view nor swaps the adapter.
        digit_delete_tv.setOnTouchListener(BackspaceLongEventHandler {
            SoundVibratorUtil.getInstance().startVibratorSound()
            backspace()
        })
    }


}

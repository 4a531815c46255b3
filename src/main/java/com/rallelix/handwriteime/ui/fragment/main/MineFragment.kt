/*
 * Shows the user's profile header (avatar, nickname, gold totals and today's typing count) and a
 * menu of entries that open pages or bottom-sheet settings dialogs. When the fragment becomes
 * visible, setUserVisibleHint asks MineViewModel for user info and gold, and the observers
 * registered in initData render the results through setHeaderGlod. The settings dialogs read their
 * starting values from FDataStore and write back under the same keys when a slider is released.
 * Every clickable entry routes into the single onClick, which picks the action by view id.
 */
package com.rallelix.handwriteime.ui.fragment.main

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import cn.renlenor.fcore.extension.FragmentBindingDelegate
import cn.renlenor.fcore.netService.imp.FDefaultAPIClient
import cn.renlenor.fmmkv.FDataStore

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.FragmentMineBinding
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.ConfigCacheHelper
import com.rallelix.handwriteime.helper.DateUtil
import com.rallelix.handwriteime.helper.FastClickCheckHelper
import com.rallelix.handwriteime.repository.viewmodel.MineViewModel
import com.rallelix.handwriteime.ui.activity.main.MainActivity
import com.rallelix.handwriteime.ui.activity.mine.GlodDescActivity
import com.rallelix.handwriteime.ui.base.HandWriteBaseFragment
import com.rallelix.handwriteime.ui.base.NativeWebViewActivity
import com.rallelix.handwriteime.ui.base.ShareLinkActivity
import com.rallelix.handwriteime.view.rangeseekbar.OnRangeChangedListener
import com.rallelix.handwriteime.view.rangeseekbar.RangeSeekBar
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Date

class MineFragment : HandWriteBaseFragment(), View.OnClickListener {

    /**
     * The binding is built from this fragment's layoutInflater and returned by getViewBinding, so
     * the base class and every method here share one view hierarchy.
     */
    private val binding: FragmentMineBinding by FragmentBindingDelegate {
        FragmentMineBinding.inflate(layoutInflater)
    }

    /**
     * viewModels() scopes the ViewModel to this fragment, so its LiveData keeps the last user and
     * gold values across configuration changes.
     */
    private val mineViewModel: MineViewModel by viewModels()

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    /**
     * All eight entries share this fragment as their listener, so any new entry also needs a
     * matching id branch in onClick.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.goldMineTv.setOnClickListener(this)
        binding.textSizeTv.setOnClickListener(this)
        binding.hardwriteWidthTv.setOnClickListener(this)
        binding.musicShakeTv.setOnClickListener(this)
        binding.privacyPolicyTv.setOnClickListener(this)
        binding.inviteFriendsTv.setOnClickListener(this)
        binding.taskCenterTv.setOnClickListener(this)
        binding.exchangeRecordTv.setOnClickListener(this)
    }

    /**
     * Only the change to visible does any work: it logs the event and refetches user info and gold
     * on every return to the page, with results arriving later through the observers in initData.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            BaiduStatUtil.onEvent("my_show")
            mineViewModel.getUserInfo()
            mineViewModel.getUserGold()

            val isTask = ConfigCacheHelper.getAllSwitchItem("menuTaskShowForMine")
            val isInviteVisible = ConfigCacheHelper.getAllSwitchItem("menuInviteShowForMine")
            val isRecordVisible = ConfigCacheHelper.getAllSwitchItem("menuRecordShowForMine")
            // The card shows when at least one switch is on, and then each row follows its own
            // switch. For example, only the invite switch on gives a visible card with just the
            // invite row. With all three off the whole card is hidden and the rows keep whatever
            // visibility they had.
            if(isTask || isInviteVisible || isRecordVisible){
                binding.topMenuCardview.visibility = View.VISIBLE
                if(isTask){
                    binding.taskCenterTv.visibility = View.VISIBLE
                }else{
                    binding.taskCenterTv.visibility = View.GONE
                }
                if(isInviteVisible){
                    binding.inviteFriendsTv.visibility = View.VISIBLE
                }else{
                    binding.inviteFriendsTv.visibility = View.GONE
                }
                if(isRecordVisible){
                    binding.exchangeRecordTv.visibility = View.VISIBLE
                }else{
                    binding.exchangeRecordTv.visibility = View.GONE
                }
            }else{
                binding.topMenuCardview.visibility = View.GONE
            }


        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Observing with the fragment as lifecycle owner stops updates once it is destroyed. A
        // null user skips the avatar and signature but still refreshes the typing count below.
        mineViewModel.userInfoLiveData.observe(this) {
            it?.let { userInfo ->
                val headerIv = binding.userHeaderIv
                val imageLoader = Coil.imageLoader(headerIv.context)
                // Coil shows the default header icon while loading and also on failure, crops the
                // image to a circle, and enqueue loads it asynchronously into headerIv.
                val request = ImageRequest.Builder(headerIv.context)
                    .data(userInfo.avatar)
                    .target(headerIv)
                    .placeholder(R.mipmap.ic_default_header_icon)
                    .error(R.mipmap.ic_default_header_icon)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)
                binding.userDesrcTv.text = resources.getText(R.string.text_str_desrc_sign)
            }

            // The stored "wordsNumToday" string holds a date key in yyyy/MM/dd form followed by
            // the count. For example, today's key followed by "57" has the key removed, leaving
            // "57", which parses to 57. A value for another day never contains today's key and
            // shows 0, and a remainder that does not parse also leaves 0.
            val wordNumTodayKey = DateUtil.dateCoverStr(Date(), "yyyy/MM/dd")
            val wor = FDataStore.get().getString("wordsNumToday", "")
            var wordCout = 0
            if (wor.contains(wordNumTodayKey)) {
                try {
                    wordCout = wor.replace(wordNumTodayKey, "").toInt()
                } catch (e: Exception) {
                }
            }
            setHeaderGlod(
                wordCout.toString(),
                resources.getText(R.string.text_str_typing),
                binding.typingTodayTv
            )

        }

        // A null response or a null or empty gold_coin or today_gold_coin shows "0" for that
        // figure, so both gold labels are always rewritten on each update.
        mineViewModel.userGoldLiveData.observe(this) {
            val myGlod = it?.gold_coin
            if (!myGlod.isNullOrEmpty()) {
                setHeaderGlod(
                    myGlod,
                    resources.getText(R.string.text_str_glodmy),
                    binding.goldMineTv
                )
            } else {
                setHeaderGlod("0", resources.getText(R.string.text_str_glodmy), binding.goldMineTv)
            }

            val todayGlod = it?.today_gold_coin
            if (!todayGlod.isNullOrEmpty()) {
                setHeaderGlod(
                    todayGlod,
                    resources.getText(R.string.text_str_glodtoday),
                    binding.goldTodayTv
                )
            } else {
                setHeaderGlod(
                    "0",
                    resources.getText(R.string.text_str_glodtoday),
                    binding.goldTodayTv
                )
            }
            // A null response sets the nickname text to null, which leaves the view empty.
            binding.nicknameTv.text = it?.nickname


        }
    }

    /**
     * Builds two lines of HTML: the value in the first font color, then after a line break the
     * label in the second color, made smaller twice by the nested small tags.
     */
    private fun setHeaderGlod(glodStr: String, desrcStr: CharSequence, textTv: TextView) {
        textTv.text = Html.fromHtml(
            "<font color=\"#ff8422\">$glodStr</font><br><font color=\"#747578\"><small><small>$desrcStr</small></small></font>"
        )
    }

    override fun onClick(v: View?) {
        FastClickCheckHelper.check(v)
        // A null view matches no branch, so nothing happens for it.
        when (v?.id) {
            //  任务中心
            R.id.task_center_tv -> {
                (activity as MainActivity).showPositionPager(0)
            }
            //  兑换记录
            R.id.exchange_record_tv -> {
            }
            R.id.gold_mine_tv -> {
               startActivity(Intent(context,GlodDescActivity::class.java))
            }
            //  文字大小设置
            R.id.text_size_tv -> {
                // Each click inflates a fresh layout with no parent and opens a new dialog, so no
                // slider or listener carries over between openings.
                val view = View.inflate(mContext, R.layout.setting_text_size, null)
                val bar = view.findViewById<RangeSeekBar>(R.id.range_seek_bar)
                val closeIv = view.findViewById<ImageView>(R.id.close_iv)
                val xieTv = view.findViewById<TextView>(R.id.xie_tv)
                // The slider runs from 18 to 34 and starts at the stored "candidateTextSize", or
                // 26 if none is saved.
                bar.setRange(18f, 34f)
                bar.setProgress(FDataStore.get().getFloat("candidateTextSize", 26f))
                bar.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                        view: RangeSeekBar,
                        leftValue: Float,
                        rightValue: Float,
                        isFromUser: Boolean
                    ) {
                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    }

                    // The size is saved and applied only when the finger lifts, so one drag writes
                    // the store once. The textSize property takes the value in sp units.
                    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                        xieTv.textSize = bar.leftSeekBar.progress
                        FDataStore.get().putFloat("candidateTextSize", bar.leftSeekBar.progress)
                    }
                })
                val textSizeDialog =
                    BottomSheetDialog(mContext, R.style.BottomSheetDialog)
                textSizeDialog.setContentView(view)
                textSizeDialog.show()
                // The close icon cancels the dialog. Values are already saved on release, so
                // closing loses nothing.
                closeIv.setOnClickListener {
                    textSizeDialog.cancel()
                }
            }

            //  手写粗细
            R.id.hardwrite_width_tv -> {
                val view = View.inflate(mContext, R.layout.setting_handwrit_thickness, null)
                val bar = view.findViewById<RangeSeekBar>(R.id.range_seek_bar)
                val closeIv = view.findViewById<ImageView>(R.id.close_iv)
                val xieIv = view.findViewById<ImageView>(R.id.xie_iv)
                // Thickness runs from 4 to 12 and defaults to 8. The preview is set right away so
                // it matches the stored value before any touch.
                bar.setRange(4f, 12f)
                val handWritThickness = FDataStore.get().getFloat("handWritThickness", 8f)
                bar.setProgress(handWritThickness)
                setXieIv(xieIv, handWritThickness)
                bar.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                        view: RangeSeekBar,
                        leftValue: Float,
                        rightValue: Float,
                        isFromUser: Boolean
                    ) {

                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                    }

                    // Saves the released thickness first, then swaps the preview to the matching
                    // image.
                    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                        FDataStore.get().putFloat("handWritThickness", bar.leftSeekBar.progress)
                        setXieIv(xieIv, bar.leftSeekBar.progress)
                    }
                })
                val textSizeDialog =
                    BottomSheetDialog(mContext, R.style.BottomSheetDialog)
                textSizeDialog.setContentView(view)
                textSizeDialog.show()
                closeIv.setOnClickListener {
                    textSizeDialog.cancel()
                }
            }
            //  声音与反馈
            R.id.music_shake_tv -> {
                val view = View.inflate(mContext, R.layout.setting_sound_vibrator, null)
                val closeIv = view.findViewById<ImageView>(R.id.close_iv)
                val textSizeDialog =
                    BottomSheetDialog(mContext, R.style.BottomSheetDialog)

                val sound_sb = view.findViewById<RangeSeekBar>(R.id.sound_sb)
                val vibrator_sb = view.findViewById<RangeSeekBar>(R.id.vibrator_sb)

                // Sound and vibration each use a 0 to 100 slider defaulting to 50. They are stored
                // separately under "soundProcess" and "vibratorProcess", each written only when
                // its own slider is released.
                sound_sb.setRange(0f, 100f)
                sound_sb.setProgress(
                    FDataStore.get().getFloat("soundProcess", 50f)
                )
                sound_sb.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                        view: RangeSeekBar,
                        leftValue: Float,
                        rightValue: Float,
                        isFromUser: Boolean
                    ) {

                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                    }

                    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                        FDataStore.get().putFloat("soundProcess", sound_sb.leftSeekBar.progress)
                    }
                })
                vibrator_sb.setRange(0f, 100f)
                vibrator_sb.setProgress(
                    FDataStore.get().getFloat("vibratorProcess", 50f)
                )
                vibrator_sb.setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                        view: RangeSeekBar,
                        leftValue: Float,
                        rightValue: Float,
                        isFromUser: Boolean
                    ) {

                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                    }

                    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                        FDataStore.get().putFloat("vibratorProcess", vibrator_sb.leftSeekBar.progress)
                    }
                })

                textSizeDialog.setContentView(view)
                textSizeDialog.show()
                closeIv.setOnClickListener {
                    textSizeDialog.cancel()
                }
            }
            //  隐私协议
            R.id.privacy_policy_tv -> {
                val intent = Intent(mContext, NativeWebViewActivity::class.java)
                // The page name is appended directly to baseUrl, so the configured base URL must
                // end with a path separator to form a valid address.
                intent.putExtra("url", FDefaultAPIClient.getConfig().baseUrl + "privacy.html")
                startActivity(intent)
            }
            //  邀请好友
            R.id.invite_friends_tv -> {
                // The invite event is logged before the share screen opens, so it counts taps, not
                // completed shares.
                BaiduStatUtil.onEvent("Invite_count")
                ShareLinkActivity.show(mContext)
            }
        }
    }


    // Shows the stroke preview image for the given thickness step
    private fun setXieIv(xieIv: ImageView, handWritThickness: Float) {
        // Matching uses exact float equality against the five steps. For example, 8f shows
        // setting_xie3, while any other value, such as 7f, leaves the current image in place.
        if (handWritThickness == 4f) {
            xieIv.setImageResource(R.mipmap.setting_xie1)
        } else if (handWritThickness == 6f) {
            xieIv.setImageResource(R.mipmap.setting_xie2)
        } else if (handWritThickness == 8f) {
            xieIv.setImageResource(R.mipmap.setting_xie3)
        } else if (handWritThickness == 10f) {
            xieIv.setImageResource(R.mipmap.setting_xie4)
        } else if (handWritThickness == 12f) {
            xieIv.setImageResource(R.mipmap.setting_xie5)
        }
    }

}

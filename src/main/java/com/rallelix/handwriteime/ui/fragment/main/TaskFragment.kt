/*
 * Runs the task screen. It checks login status through the view model, then logs in, refreshes the
 * token or goes straight to loading the task list. The result shows either the check-in button or
 * the signed image, four reward bubbles, and a list of the remaining visible tasks. Every server
 * result arrives on a view-model LiveData observed in initData, and most successful results end by
 * calling getTaskList again, so the screen reloads after each claim. Visible buttons bob with
 * endless ValueAnimators kept per view in bobAnimators. The handler reloads the list after a
 * bubble's cooldown, and showDialog offers a reward video that claims at most once per dialog.
 */
package com.rallelix.handwriteime.ui.fragment.main

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.extension.FBinding
import cn.renlenor.fcore.toast.FToast
import cn.renlenor.fcore.tools.LogUtil
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.FragmentTaskBinding
import com.rallelix.handwriteime.helper.BaiduStatUtil
import com.rallelix.handwriteime.helper.PubHelp
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.helper.ToastUtil
import com.rallelix.handwriteime.repository.resp.BubbleBean
import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.viewmodel.TaskViewModel
import com.rallelix.handwriteime.ui.adapter.TaskListAdapter
import com.rallelix.handwriteime.ui.base.HandWriteBaseFragment
import com.rallelix.handwriteime.view.CustomDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valmevik.ntadsdk.itr.VideoAdCallBack
import com.valmevik.ntadsdk.manager.VideoAdManager

/**
 * The fragment handles clicks for the check-in button and the four bubble views itself, and
 * onClick drops any tap on a view that is not VISIBLE.
 */
class TaskFragment : HandWriteBaseFragment() ,View.OnClickListener{
    internal  val binding by FBinding<FragmentTaskBinding>()
    private val taskViewModel : TaskViewModel by viewModels()
    /**
     * Holds one running bob animator per view, so restarting a view's animation cancels the old
     * one instead of stacking a second; onDestroyView cancels and clears them all.
     */
    private val bobAnimators = HashMap<View, ValueAnimator>()
    //列表相关
    private val taskListAdapter : TaskListAdapter by lazy {
        // The row callback passes the row's value to finishTask, whose result comes back on
        // taskBeanStatusLiveData; the loading empty view stays until the first list replaces it.
        TaskListAdapter(R.layout.item_task_list){
            taskViewModel.finishTask(it)
        }.apply {
            setEmptyView(R.layout.layout_empty_loading_view)
        }
    }

    /**
     * Main-looper handler used as a timer: message 1000 is posted with a bubble's effective
     * seconds as its delay, and when it fires the task list is fetched again.
     */
    val handler : Handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1000){
                //重新获取tasklist
                taskViewModel.getTaskList()
            }
        }
    }

    override fun getViewBinding(): ViewBinding = binding

    /**
     * Only wires clicks and the vertical list; loading starts in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.signIv.setOnClickListener(this)
        binding.glodOneTv.setOnClickListener(this)
        binding.glodTwoTv.setOnClickListener(this)
        binding.glodThreeTv.setOnClickListener(this)
        binding.glodFourTv.setOnClickListener(this)

        binding.taskListRcv.run {
            adapter = taskListAdapter
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        }
    }

    /**
     * Sends the show event each time the fragment turns visible; turning hidden sends nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            BaiduStatUtil.onEvent(  "SignIn_show")
        }
    }


    /**
     * Every observer is registered before checkLogin runs at the end, so no result of the login
     * chain can arrive unobserved.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //监听登录状态
        taskViewModel.loginStatusLiveData.observe(this) {
            if (!TextUtils.isEmpty(it)){
                when(it){
                    "0" -> {
                        LogUtil.LogPrint("账号信息正常")
                        taskViewModel.getTaskList()
                    }
                    "1" -> {
                        LogUtil.LogPrint("当前未登录，执行登录操作")
                        taskViewModel.login()
                    }
                    "2" -> {
                        LogUtil.LogPrint("登录失败，不做处理")
                        taskViewModel.getTaskList()
                    }
                    else -> {
                        LogUtil.LogPrint("登录失效，执行刷新操作")
                        taskViewModel.refreshToken(it)
                    }
                }
            }else{
                LogUtil.LogPrint("未获取到刷新token")
                taskViewModel.getTaskList()
            }
        }
        //监听刷新token状态
        taskViewModel.refreshTokenLiveData.observe(this){
            if (it == "success"){
                LogUtil.LogPrint("刷新成功")
            }else if (it == "fail"){
                LogUtil.LogPrint("刷新失败")
            }else{
                LogUtil.LogPrint("刷新完成(不管刷新成功或者失败),获取列表数据")
                taskViewModel.getTaskList()
            }
        }
        //监听获取任务列表,填充列表并取出签到
        taskViewModel.taskBeanListLiveData.observe(this){
            dismissLoading()
            LogUtil.LogPrint("获取到任务列表，移除列表签到数据，填充页面数据$it")
            val checkInTask = taskViewModel.getCheckInTask(it)
            // The button shows only when a check-in task exists, its has_completion is the string
            // "false" and display is non-zero; every other case shows the signed image.
            if ( checkInTask != null && TextUtils.equals(checkInTask.has_completion ,"false") && checkInTask.display != 0){
                // Animations are cleared first so the fades below start from a clean state.
                binding.signIv.clearAnimation()
                binding.signedIv.clearAnimation()
                binding.signShoushiIv.clearAnimation()
                PubHelp.loadingLottieAnimation(binding.signIv,"lottie/handwrite_btn_sign.json")
                PubHelp.showAndHiddenAnimation(binding.signIv,View.VISIBLE,250, null)
                // 2500 is the bob period: translationY runs 0, -25, 0 once every 2.5 s.
                checkInViewAction(binding.signIv,2500)
                PubHelp.showAndHiddenAnimation(binding.signedIv,View.GONE,250,null)
                PubHelp.loadingLottieAnimation(binding.signShoushiIv,"lottie/handwrite_sign_shoushi.json")
                PubHelp.showAndHiddenAnimation(binding.signShoushiIv,View.VISIBLE,250,null)
            }else {
                binding.signIv.clearAnimation()
                binding.signedIv.clearAnimation()
                binding.signShoushiIv.clearAnimation()
                PubHelp.showAndHiddenAnimation(binding.signIv,View.GONE,250,null)
                PubHelp.showAndHiddenAnimation(binding.signedIv,View.VISIBLE,250,null)
                PubHelp.showAndHiddenAnimation(binding.signShoushiIv,View.GONE,250,null)
                checkInViewAction(binding.signedIv,2500)
            }

            // Keeps only tasks with non-zero display, then removes the check-in task by equality;
            // remove does nothing when checkInTask is null or not in the list.
            it?.run {
                //1.移除签到
                val adapterList = ArrayList<TaskBean>()
                it.forEach {
                    if (it.display != 0){
                        adapterList.add(it)
                    }
                }
                adapterList.remove(checkInTask)
                taskListAdapter.setList(adapterList)
                // An empty filtered list, or a null result below, swaps the loading view for the
                // no-task message.
                if (adapterList.isEmpty()) {
                    PubHelp.setAdapterEmptyOrLoadingView(context, taskListAdapter,
                        ResUtil.getStr(R.string.text_str_nodate_task) )
                }

            }?: kotlin.run {
                PubHelp.setAdapterEmptyOrLoadingView(context, taskListAdapter,
                    ResUtil.getStr(R.string.text_str_nodate_task) )
            }

        }

        //监听完成列表任务返回结果
        taskViewModel.taskBeanStatusLiveData.observe(this){
            if (it.reward_type.isNullOrEmpty()){
                LogUtil.LogPrint("完成列表任务失败${it.name}")
            }else{
                LogUtil.LogPrint("完成列表任务成功${it.name}")
                taskViewModel.getTaskList()
            }
        }

        //监听获取的气泡列表，更新气泡数据(包括签到气泡，视频气泡等)
        taskViewModel.bubbleTaskBeanListLiveData.observe(this){
            LogUtil.LogPrint("获取到气泡列表，执行气泡相关初始化$it")
            val signBubbleTask = taskViewModel.getBubbleTask(0)
            val getWxBubbleTask = taskViewModel.getBubbleTask(1)
            val vipBubbleTask = taskViewModel.getBubbleTask(2)
            val bindWxBubbleTask = taskViewModel.getBubbleTask(3)


            binding.glodOneTv.let {
                bubbleViewAction(signBubbleTask, it, 1000)
            }


            binding.glodTwoTv.let {
                bubbleViewAction(getWxBubbleTask, it, 1250)
            }

            binding.glodThreeTv.let {
                bubbleViewAction(vipBubbleTask, it, 1500)
            }

            binding.glodFourTv.let {
                bubbleViewAction(bindWxBubbleTask, it, 1750)
            }
        }

        // Any refresh signal just refetches the list.
        taskViewModel.refreshtaskBeanListLiveData.observe(this){
            taskViewModel.getTaskList()
        }


        // An empty reward_type reloads the button and gesture Lottie so the user can tap again.
        // Otherwise the button and gesture fade out and the signed image fades in over 670 ms,
        // then the reward dialog opens.
        taskViewModel.signInTaskBeanListLiveData.observe(this){
            dismissLoading()
            if (it.reward_type.isNullOrEmpty()){
                PubHelp.loadingLottieAnimation(binding.signIv,"lottie/handwrite_btn_sign.json")
                binding.signShoushiIv.visibility =View.VISIBLE
                PubHelp.loadingLottieAnimation(binding.signShoushiIv,"lottie/handwrite_sign_shoushi.json")
            }else{
                LogUtil.LogPrint("完成签到任务成功${it.name}")
                //1.执行动画,先执行签到和收取动画
                PubHelp.showAndHiddenAnimation(binding.signIv,View.GONE,670,object :Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        binding.signIv.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                })
                PubHelp.showAndHiddenAnimation(binding.signedIv,View.VISIBLE,670,object :Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        binding.signedIv.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                })

                PubHelp.showAndHiddenAnimation(binding.signShoushiIv,View.GONE,670,object :Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        binding.signShoushiIv.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                })

                // Opens the dialog as type 2 with bubble_id "", so a finished video claims through
                // finishWatchAdvideo with adunion instead of completing bubble 2.
                context?.let {context ->
                    showDialog(context,2,"+${it.gold_coin}",it.adid ,it.adunion,"")
                }



            }
        }


        // Any value on these two channels only redraws all rows; the list is not refetched.
        LiveEventBus.get("wordsNumToday", String::class.java)
            .observe(this) {
                taskListAdapter.notifyDataSetChanged()
            }
        LiveEventBus.get("isSendEmojiToday", String::class.java)
            .observe(this) {
                taskListAdapter.notifyDataSetChanged()
            }

        //监听输入邀请码
        LiveEventBus.get("inviteCode", String::class.java)
            .observe(this) {
                taskViewModel.inviteBind(it)
            }

        // A successful bubble claim schedules a reload after effective seconds, hides that bubble
        // by index and toasts the coins. Example: effective 30 posts message 1000 after 30 * 1000
        // = 30000 ms, and a null effective gives 0 ms.
        taskViewModel.bubbleTaskStatusLiveData.observe(this){
            dismissLoading()
            if (!it.reward_type.isNullOrEmpty()){
                handler.sendEmptyMessageDelayed(1000,((it.effective?.toInt() ?: 0) * 1000).toLong())
                // A missing or empty gold_coin is shown as +0.
                val gloId = if (it.gold_coin.isNullOrEmpty())"0" else it.gold_coin
                // An index outside 0 to 3 hides nothing and shows no toast.
                when(it.index){
                    0-> {
                        binding.glodOneTv.visibility = View.GONE
                        context?.let { context ->FToast.showCustomToastToScreenMiddle(context, "", R.mipmap.ic_small_glod_icon, "+$gloId", Toast.LENGTH_SHORT)  }
                    }
                    1-> {
                        binding.glodTwoTv.visibility = View.GONE
                        context?.let { context ->FToast.showCustomToastToScreenMiddle(context, "", R.mipmap.ic_small_glod_icon, "+$gloId", Toast.LENGTH_SHORT)  }
                    }
                    2-> {
                        binding.glodThreeTv.visibility = View.GONE
                        context?.let { context ->FToast.showCustomToastToScreenMiddle(context, "", R.mipmap.ic_small_glod_icon, "+$gloId", Toast.LENGTH_SHORT)  }
                    }
                    3-> {
                        binding.glodFourTv.visibility = View.GONE
                        context?.let { context ->FToast.showCustomToastToScreenMiddle(context, "", R.mipmap.ic_small_glod_icon, "+$gloId", Toast.LENGTH_SHORT)  }
                    }

                }
            }
        }


        //监听完成看广告
        taskViewModel.finishWatchAdvideoResult.observe(this){
            dismissLoading()
            if (it != null){
                val gloID = if (it.gold_coin.isNullOrEmpty()) "0" else it.gold_coin
                context?.let { context ->   FToast.showCustomToastToScreenMiddle(context, ResUtil.getStr(R.string.text_str_geted), R.mipmap.ic_small_glod_icon, "+$gloID", Toast.LENGTH_SHORT)  }
            }
        }


        // Loading stays until a list, check-in, bubble or ad result calls dismissLoading.
        showLoading()
        //获取任务逻辑，先执行登录状态，再执行刷新token外层包括login/getTaskList
        taskViewModel.checkLogin()

    }

    /**
     * Shows and bobs the bubble when checkBubbleBean allows it. Otherwise it hides the bubble and,
     * if the bean exists, schedules a list reload after its effective seconds. delayed is the bob
     * period, not a start delay.
     */
    fun bubbleViewAction(bubbleBean : BubbleBean?, view: View,delayed : Long = 800){
        val checkBubbleBean = checkBubbleBean(bubbleBean)
        if (checkBubbleBean){
            view.clearAnimation()
            setTranslateAnimation(view,delayed)
            view.visibility = View.VISIBLE
        }else{
            view.visibility = View.GONE
            bubbleBean?.let {
                handler.sendEmptyMessageDelayed(1000,((it.effective?.toInt() ?: 0) * 1000).toLong())
            }
        }
    }

    /**
     * Same as the visible branch of bubbleViewAction, but with no enabled check.
     */
    private fun checkInViewAction(signInView : View, delayed : Long = 800){
        signInView.clearAnimation()
        setTranslateAnimation(signInView,delayed)
        signInView.visibility = View.VISIBLE
    }

    /**
     * True only for a non-null bean whose enabled field is exactly the string "true"; null or any
     * other value gives false.
     */
    fun checkBubbleBean(bubbleBean : BubbleBean?) : Boolean{
        bubbleBean?.run {
            if (TextUtils.equals(enabled,"true") ){
                return true
            }
        }
        return false
    }


    /**
     * translationY goes 0, -25, 0 pixels across one duration and repeats forever with ease-in-out.
     * Example: with delayed 1000, the view rises 25 px and returns once each second.
     */
    private fun setTranslateAnimation(view : View,delayed: Long = 800){
        // Cancels any earlier animator for this view first, so two never fight over translationY.
        bobAnimators.remove(view)?.cancel()
        val valueAnimator = ValueAnimator.ofInt(0, -25, 0)
        bobAnimators[view] = valueAnimator
        valueAnimator.addUpdateListener {
            //获取改变的值
            val curValue = it.animatedValue as Int
            //修改View参数
            view.translationY = curValue.toFloat()
            view.requestLayout()
        }
        valueAnimator.repeatMode = ValueAnimator.RESTART
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.duration = delayed
        valueAnimator.start()
    }

    /**
     * The endless animators capture their views in update listeners, so they are cancelled before
     * the base class tears the view down.
     */
    override fun onDestroyView() {
        bobAnimators.values.forEach { it.cancel() }
        bobAnimators.clear()
        super.onDestroyView()
    }

    /**
     * Ignoring views that are not VISIBLE means a bubble hidden after its claim cannot be claimed
     * again by a late tap.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.visibility == View.VISIBLE) {//限制点击
                when(v.id){
                    R.id.sign_iv->{
                         //签到
                        showLoading()
                        BaiduStatUtil.onEvent( "SignIn_count")
                        taskViewModel.finishCheckInTask()
                    }
                    R.id.glod_one_tv->{//签到气泡
                        showLoading()
                        BaiduStatUtil.onEvent( "SignIn_30coins_click")
                        taskViewModel.completeBubbleTask(0)
                    }

                    R.id.glod_two_tv->{
                        showLoading()
                        BaiduStatUtil.onEvent( "SignIn_30coins_click")
                        taskViewModel.completeBubbleTask(1)

                    }
                    // When PubHelp.isOnCheck(context) is true, bubble 2 is claimed directly.
                    // Otherwise the dialog opens as type 1 with the bubble's adid and bubble_id,
                    // so a finished video completes bubble 2. Nothing happens when the view model
                    // has no bubble 2.
                    R.id.glod_three_tv->{//视频气泡
                        BaiduStatUtil.onEvent( "SignIn_200coins_click")
                        val idxBean = taskViewModel.getBubbleTask(2)
                        if (idxBean != null ){
                            context?.let {context ->
                            if (PubHelp.isOnCheck(context)){
                                showLoading()
                                taskViewModel.completeBubbleTask(2)
                            }else{
                                this.context?.let {context ->
                                    showDialog(context,1,"+${idxBean?.gold_coin
                                    }",idxBean.adid ,"",idxBean.bubble_id)
                                }
                            }}
                        }
                    }

                    R.id.glod_four_tv->{
                        showLoading()
                        BaiduStatUtil.onEvent( "SignIn_30coins_click")
                        taskViewModel.completeBubbleTask(3)
                    }
                }
            }

        }
    }

    /**
     * Builds a fixed-size coin dialog whose art depends on type (1 for the video bubble, 2 for
     * check-in). Its video button plays a rewarded ad and then claims through either the bubble or
     * adunion path.
     */
    private fun showDialog(
        context: Context,
        type : Int,
        goldStr: String,
        adId: String?,
        adunion: String?,
        bubble_id : String?
    ) {
        var dialog: CustomDialog? = null
        dialog = CustomDialog.Builder(context)
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .setContentView(R.layout.dialog_glod_view)
            .setWidth(240)
            .setHeight(385)
            .create()
        dialog.setText(R.id.glod_tv, goldStr)
        val bg_iv = dialog.getViewById(R.id.dialog_bg_iv)
        val getTextView = dialog.getViewById(R.id.get_video_tv)
        dialog.window?.setWindowAnimations(R.style.normalialogAnimation)
        // At this point the video button is visible only when isOnCheck returns true.
        getTextView.visibility = if (PubHelp.isOnCheck(context)) View.VISIBLE else View.GONE
        // Types other than 1 and 2 get no animations.
        when (type){
            1 -> {
                //显示
                dialog.setLottieAnimal(R.id.get_video_tv,"lottie/handwrite_btn_get.json",View.VISIBLE ,null)
                dialog.setLottieAnimal(R.id.top_img_iv,"lottie/handwrite_gongxihuode.json",View.VISIBLE ,null)
                PubHelp.showAndHiddenAnimation(bg_iv,View.VISIBLE,540,null)
                dialog.setRotateAnimal(R.id.dialog_bg_iv)
            }
            2 -> {
                //显示
                dialog.setLottieAnimal(R.id.get_video_tv,"lottie/handwrite_btn_fanbei.json",View.VISIBLE ,null)
                dialog.setLottieAnimal(R.id.top_img_iv,"lottie/handwrite_bg_guanghuan.json",View.VISIBLE ,null)
                PubHelp.showAndHiddenAnimation(dialog.getViewById(R.id.dialog_bg_iv),View.VISIBLE,540,null)
                dialog.setRotateAnimal(R.id.dialog_bg_iv)
            }
        }

        // The first close, skip or complete callback submits the reward and sets this flag, so
        // later callbacks for the same dialog do nothing.
        var hasPlaySuccess = false
        dialog.addOnItemClickListener(R.id.get_video_tv) {
            when(type){
                1->BaiduStatUtil.onEvent( "video_200coins_double")
                2->BaiduStatUtil.onEvent( "video_SignIn_double")
            }

            // Without an ad id the tap only logs the event.
            if (!adId.isNullOrEmpty()) {
                showLoading()
                val videoAdManager = VideoAdManager()
                // context is cast to Activity, so callers must pass an Activity context.
                videoAdManager.showVideoAd(context as Activity, adId, object : VideoAdCallBack {
                    // Success only clears loading and closes the dialog; the claim waits for
                    // close, skip or complete.
                    override fun onVideoAdSuccess() {
                        dismissLoading()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onRewardVerify() {

                    }

                    override fun onVideoAdClicked() {

                    }

                    // A non-empty bubble_id takes priority and completes bubble 2; otherwise a
                    // non-empty adunion calls finishWatchAdvideo. If both are empty, nothing is
                    // claimed but the flag still flips.
                    override fun onVideoAdClose() {
                        if (hasPlaySuccess == false) {
                            if (bubble_id.isNullOrEmpty() == false){
                                showLoading()
                                taskViewModel.completeBubbleTask(2)
                            }else if (adunion.isNullOrEmpty() == false) {
                                showLoading()
                                taskViewModel.finishWatchAdvideo(adunion)
                            }
                            hasPlaySuccess = true
                        }
                    }

                    override fun onVideoAdSkip() {
                        if (hasPlaySuccess == false) {
                            if (bubble_id.isNullOrEmpty() == false){
                                showLoading()
                                taskViewModel.completeBubbleTask(2)
                            }else if (adunion.isNullOrEmpty() == false) {
                                showLoading()
                                taskViewModel.finishWatchAdvideo(adunion)
                            }
                            hasPlaySuccess = true
                        }
                    }

                    // Closes the dialog, then claims in the same order as close and skip.
                    override fun onVideoAdComplete() {
                        dismissLoading()
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        if (hasPlaySuccess == false) {
                            if (bubble_id.isNullOrEmpty() == false){
                                showLoading()
                                taskViewModel.completeBubbleTask(2)
                            }else if (adunion.isNullOrEmpty() == false) {
                                showLoading()
                                taskViewModel.finishWatchAdvideo(adunion)
                            }
                            hasPlaySuccess = true
                        }
                    }

                    // An error claims nothing and leaves hasPlaySuccess false, so another tap can
                    // still claim.
                    override fun onVideoAdError(error: String?) {
                        dismissLoading()
                        ToastUtil.show(context, "播放失败")
                    }

                    override fun videoAdPrice(priceLimit: String?, priceAvg: String?) {

                    }
                })
            }
        }
        // The close icon dismisses the dialog without claiming anything.
        dialog.addOnItemClickListener(R.id.delete_iv) {
            dialog.dismiss()
        }
        dialog.show()
    }
}

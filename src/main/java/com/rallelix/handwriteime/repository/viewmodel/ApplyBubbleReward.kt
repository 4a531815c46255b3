package com.rallelix.handwriteime.repository.viewmodel

import com.rallelix.handwriteime.repository.resp.BubbleBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean

internal fun TaskViewModel.applyBubbleReward(
    bubbleBean: BubbleBean?,
    reward: TaskRewardBean?,
    index: Int,
    entry: String
) {
    // A null reward sets these four fields to null; a null bubbleBean still posts null.
    bubbleBean?.reward_type = reward?.reward_type
    bubbleBean?.gold_coin = reward?.gold_coin
    bubbleBean?.adid = reward?.adid
    bubbleBean?.adunion = reward?.adunion
    //当前任务
    bubbleTaskStatusLiveData.postValue(bubbleBean)
}

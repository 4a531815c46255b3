package com.rallelix.handwriteime.repository.viewmodel

import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean

internal fun TaskViewModel.applyCheckInReward(
    taskBean: TaskBean?,
    reward: TaskRewardBean?,
    index: Int,
    entry: String
) {
    // A null reward sets these four fields to null; a null taskBean still posts null.
    taskBean?.reward_type = reward?.reward_type
    taskBean?.gold_coin = reward?.gold_coin
    taskBean?.adid = reward?.adid
    taskBean?.adunion = reward?.adunion
    //当前任务
    signInTaskBeanListLiveData.postValue(taskBean)
}

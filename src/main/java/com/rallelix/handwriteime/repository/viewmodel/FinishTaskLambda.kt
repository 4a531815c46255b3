package com.rallelix.handwriteime.repository.viewmodel

import com.rallelix.handwriteime.repository.resp.TaskBean
import com.rallelix.handwriteime.repository.resp.TaskRewardBean

class FinishTaskLambda(private val taskBean: TaskBean?, private val model: TaskViewModel) {
    suspend operator fun invoke(
        bean: TaskRewardBean?, code: Int, msg: String? ){
        // A null bean sets both reward fields to null, and a null taskBean is still posted.
        taskBean?.reward_type = bean?.reward_type
        taskBean?.gold_coin = bean?.gold_coin
        model.taskBeanStatusLiveData.postValue(taskBean)
    }
}

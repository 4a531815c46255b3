package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallelix.handwriteime.repository.resp.TaskRewardBean

/**
 * Supplies a fresh LiveData on each call, holding no value until one is posted.
 */
object FinishWatchAdvideoResultInit : Function0<MutableLiveData<TaskRewardBean>> {
    override fun invoke(): MutableLiveData<TaskRewardBean> {
        return MutableLiveData<TaskRewardBean>()
    }
}

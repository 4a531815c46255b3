package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallelix.handwriteime.repository.resp.TaskBean

/**
 * Stateless factory object, where each invoke yields an independent, empty LiveData.
 */
object TaskBeanStatusLiveDataInit : Function0<MutableLiveData<TaskBean>> {
    override fun invoke(): MutableLiveData<TaskBean> {
        return MutableLiveData<TaskBean>()
    }
}

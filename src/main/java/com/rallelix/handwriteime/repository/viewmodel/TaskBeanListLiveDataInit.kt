package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallelix.handwriteime.repository.resp.TaskBean

object TaskBeanListLiveDataInit : Function0<MutableLiveData<List<TaskBean>>> {
    override fun invoke(): MutableLiveData<List<TaskBean>> {
        // Each call returns a distinct LiveData that initially holds no list.
        return MutableLiveData<List<TaskBean>>()
    }
}

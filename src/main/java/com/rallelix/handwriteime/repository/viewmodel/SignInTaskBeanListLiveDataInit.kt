package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rallelix.handwriteime.repository.resp.TaskBean

object SignInTaskBeanListLiveDataInit : Function0<MutableLiveData<TaskBean>> {
    override fun invoke(): MutableLiveData<TaskBean> {
        // The TaskBean type argument is inferred from the return type, and the value starts empty.
        return MutableLiveData()
    }
}

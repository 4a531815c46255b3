package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData

object RefreshtaskBeanListLiveDataInit : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        // The Boolean type argument is inferred from the declared return type.
        return MutableLiveData()
    }
}

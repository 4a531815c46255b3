package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Supplies an empty LiveData, and nothing is posted when it is created.
 */
object RefreshTokenLiveDataInit : Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }
}

package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Supplies a new, empty LiveData each time it is invoked.
 */
object LoginStatusLiveDataInit : Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>()
    }
}

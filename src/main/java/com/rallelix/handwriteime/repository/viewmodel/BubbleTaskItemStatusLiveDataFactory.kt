package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallelix.handwriteime.repository.resp.BubbleBean

/**
 * Each call returns a new, separate LiveData that holds no initial value.
 */
internal object BubbleTaskItemStatusLiveDataFactory : () -> MutableLiveData<BubbleBean> {
    override fun invoke(): MutableLiveData<BubbleBean> {
        return MutableLiveData<BubbleBean>()
    }
}

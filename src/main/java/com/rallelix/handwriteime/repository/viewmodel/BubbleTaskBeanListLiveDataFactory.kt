package com.rallelix.handwriteime.repository.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallelix.handwriteime.repository.resp.BubbleBean

/**
 * Each call returns a new, separate LiveData that holds no initial value.
 */
internal object BubbleTaskBeanListLiveDataFactory : () -> MutableLiveData<List<BubbleBean>> {
    override fun invoke(): MutableLiveData<List<BubbleBean>> {
        return MutableLiveData<List<BubbleBean>>()
    }
}

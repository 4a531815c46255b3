package com.rallelix.handwriteime.repository.viewmodel

internal class CheckLoginCallback(private val viewModel: TaskViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        // postValue allows calling from any thread; rapid posts may deliver only the last.
        viewModel.loginStatusLiveData.postValue(p1)
    }
}

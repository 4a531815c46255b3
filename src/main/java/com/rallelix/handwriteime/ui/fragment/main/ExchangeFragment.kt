/*
 * Provides a fragment whose view binding comes from the FBinding delegate and whose two setup
 * hooks do nothing.
 */
package com.rallelix.handwriteime.ui.fragment.main

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.extension.FBinding
import com.rallelix.handwriteime.databinding.FragmentExchangeBinding
import com.rallelix.handwriteime.repository.viewmodel.ExchangeViewModel
import com.rallelix.handwriteime.ui.base.HandWriteBaseFragment

class ExchangeFragment : HandWriteBaseFragment() {
    private val binding: FragmentExchangeBinding by FBinding()

    /**
     * viewModels() ties the model to this fragment's lifetime, so it outlives configuration
     * changes and is cleared when the fragment is destroyed.
     */
    private val exchangeViewModel : ExchangeViewModel by viewModels()

    override fun getViewBinding(): ViewBinding = binding

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}

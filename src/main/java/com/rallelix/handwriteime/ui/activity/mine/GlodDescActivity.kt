/*
 * Shows the user's gold-coin records as a paged list with pull-to-refresh and load-more. Every
 * page arrives through the view model's LiveData, and the refresh layout's current state decides
 * what happens to it: a refresh replaces the list, while the first load and load-more append to
 * it. An empty page shows a no-data message or a no-more toast instead. Both refresh and load-more
 * are finished after every emission so that the next result is judged by fresh state.
 */
package com.rallelix.handwriteime.ui.activity.mine

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.renlenor.fcore.toast.FToast
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ActivityGlodDescBinding
import com.rallelix.handwriteime.helper.PubHelp
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.repository.viewmodel.GlodDescViewModel
import com.rallelix.handwriteime.ui.adapter.GlodDescAdapter
import com.rallelix.handwriteime.ui.base.HandWriteBaseActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class GlodDescActivity : HandWriteBaseActivity() {

    val glodDescViewModel by viewModels<GlodDescViewModel>()
    val binding: ActivityGlodDescBinding by lazy { ActivityGlodDescBinding.inflate(layoutInflater) }
    /**
     * Built lazily with a loading layout as its empty view, so the list shows a loading
     * placeholder until the first result arrives.
     */
    private val glodDescAdapter: GlodDescAdapter by lazy {
        GlodDescAdapter(R.layout.item_glod_desc_day).apply {
            setEmptyView(R.layout.layout_empty_loading_view)
        }
    }

    override fun getViewBinding(): ViewBinding = binding

    override fun initData(savedInstanceState: Bundle?) {

        glodDescViewModel.goldCoinRecordLiveData.observe(this) {
            // A null result, a null list and an empty list are all treated as a page with no
            // records.
            if (it?.list == null || it.list!!.size <= 0) {

                if (binding.layoutRefresh.isRefreshing) {
                    PubHelp.setAdapterEmptyOrLoadingView(
                        this,
                        glodDescAdapter,
                        if (binding.layoutRefresh.isRefreshing) ResUtil.getStr(R.string.text_str_nodate_gloddesc) else ResUtil.getStr(
                            R.string.text_str_nomore_gloddesc
                        )
                    )
                } else {
                    // An empty page during load-more means there are no further records, so the
                    // list is kept and only a toast is shown.
                    if (binding.layoutRefresh.isLoading) {
                        FToast.showToast(this, ResUtil.getStr(R.string.text_str_nomore_gloddesc))
                    } else {
                        // Reached on the first load, which runs outside both refresh states, so an
                        // empty first page shows the no-data message.
                        PubHelp.setAdapterEmptyOrLoadingView(
                            this,
                            glodDescAdapter,
                            ResUtil.getStr(R.string.text_str_nodate_gloddesc)
                        )
                    }
                }
                // Both calls are needed because either state may be active, and a state left set
                // would change how the next emission is handled.
                binding.layoutRefresh.finishRefresh()
                binding.layoutRefresh.finishLoadMore()

                dismissLoading()
                return@observe
            }
            // Example: on the first load neither state is set, so page one is appended to the
            // empty adapter, while a later pull-to-refresh replaces everything with the new page.
            if (binding.layoutRefresh.isRefreshing) {
                glodDescAdapter.setList(it.list)
            } else {
                glodDescAdapter.addData(it.list!!)
            }

            binding.layoutRefresh.finishRefresh()
            binding.layoutRefresh.finishLoadMore()

            dismissLoading()
        }

        showLoading()
        // Uses the same argument as pull-to-refresh, so the first load fetches the same page a
        // refresh would.
        glodDescViewModel.goldCoinRecord(true)
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.headerRootLayout.backIv.setOnClickListener {
            finish()
        }

        binding.layoutRefresh.setEnableLoadMore(true)
        // Refresh requests with true and load-more with false, and the observer above handles both
        // results.
        binding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                glodDescViewModel.goldCoinRecord(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                glodDescViewModel.goldCoinRecord(false)
            }
        })

        binding.listRcv.run {
            adapter = glodDescAdapter
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        }
    }
}

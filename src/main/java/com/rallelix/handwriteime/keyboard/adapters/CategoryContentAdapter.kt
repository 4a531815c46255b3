/*
 * Shows each category content item as a list row whose image is loaded from the item's thumb with
 * Coil. The row binding is made once per holder in onCreateDefViewHolder and read back in convert
 * on each bind. A request listener ties a progress bar in the row to the load: it is shown when
 * the request starts and hidden again on success, cancel or error.
 */
package com.rallelix.handwriteime.keyboard.adapters

import android.view.View
import cn.renlenor.fcore.extension.FBinding
import cn.renlenor.fcore.extension.getBinding
import cn.renlenor.fcore.tools.LogUtil
import coil.load
import coil.request.ImageRequest
import coil.request.ImageResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ItemCategoryContentBinding
import com.rallelix.handwriteime.repository.resp.CategoryContentBean
import android.view.ViewGroup

class CategoryContentAdapter(layoutResId: Int) : BaseQuickAdapter<CategoryContentBean, BaseViewHolder>(layoutResId) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Binds the row views once per holder, so convert can fetch the binding with getBinding
        // instead of binding the view again on every bind.
        return super.onCreateDefViewHolder(parent, viewType).FBinding { ItemCategoryContentBinding.bind(it) }
    }

    override fun convert(holder: BaseViewHolder, item: CategoryContentBean) {
        val binding = holder.getBinding<ItemCategoryContentBinding>()
        val medisKey = item.thumb
        // One icon serves as both placeholder and error image, so a failed thumb looks like a
        // pending one once the progress bar is hidden.
        binding.itemCategoryContentIv.load(medisKey) {
            placeholder(R.mipmap.ic_gif_place_icon)
            error(R.mipmap.ic_gif_place_icon)
            listener(object : ImageRequest.Listener{
                override fun onStart(request: ImageRequest) {
                    super.onStart(request)
                    binding.progressBar.visibility = View.VISIBLE
                }
                override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                    super.onSuccess(request, metadata)
                    LogUtil.LogPrint("文件下载成功！$medisKey")
                    binding.progressBar.visibility = View.GONE
                }
                override fun onCancel(request: ImageRequest) {
                    super.onCancel(request)
                    binding.progressBar.visibility = View.GONE
                }
                override fun onError(request: ImageRequest, throwable: Throwable) {
                    super.onError(request, throwable)
                    binding.progressBar.visibility = View.GONE
                }
            })
        }
    }
}

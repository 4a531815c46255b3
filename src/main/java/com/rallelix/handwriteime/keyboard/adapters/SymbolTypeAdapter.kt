/*
 * Lists symbol category titles taken from item.desrc in a column, and highlights the row at
 * currPosition with orange text on white while the other rows get a grey background. currPosition
 * is read on each bind, so a caller that changes it must have the affected rows rebound before the
 * highlight moves.
 */
package com.rallelix.handwriteime.keyboard.adapters

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import cn.renlenor.fcore.extension.FBinding
import cn.renlenor.fcore.extension.getBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ItemSymbolTitleBinding
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.keyboard.data.WordsSuggestionBean

class SymbolTypeAdapter(layoutResId: Int) : BaseQuickAdapter<WordsSuggestionBean, BaseViewHolder>(layoutResId) {
    /**
     * Null means no row is highlighted; otherwise it is compared with the holder's adapter
     * position.
     */
    var currPosition: Int? = null
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).FBinding { ItemSymbolTitleBinding.bind(it) }
    }
    override fun convert(holder: BaseViewHolder, item: WordsSuggestionBean) {
        val binding = holder.getBinding<ItemSymbolTitleBinding>()
        binding.itemSuggestTv.text = item.desrc
        // The default text color is reset on every bind because a recycled row may still carry the
        // orange highlight from an earlier position.
        binding.itemSuggestTv.setTextColor(ResUtil.getColor(R.color.color_FF393B3F))
        binding.itemSuggestTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.itemSuggestTv.context.resources.getDimension(R.dimen.text_size_18))
        // Each row after the first draws a divider above it.
        if (holder.adapterPosition > 0){
            binding.lineTopView.visibility=View.VISIBLE
        }else{
            binding.lineTopView.visibility=View.GONE
        }
        if (currPosition!=null){
            if (currPosition!! == holder.adapterPosition){
                binding.itemSuggestTv.setTextColor(ResUtil.getColor(R.color.color_FFFF8422))
                binding.itemSymbolTitle.setBackgroundColor(ResUtil.getColor(R.color.color_FFFFFFFF))
            }else{
                binding.itemSymbolTitle.setBackgroundColor(ResUtil.getColor(R.color.color_FFECEEF2))
            }
        }else{
            binding.itemSymbolTitle.setBackgroundColor(ResUtil.getColor(R.color.color_FFECEEF2))
        }
    }
}

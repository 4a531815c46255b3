/*
 * Shows each WordsSuggestionBean's symbolOrDigit as a row with fixed dark text sized by the
 * text_size_18 dimension, and draws a divider above every row except the first.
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
import com.rallelix.handwriteime.databinding.ItemDigitLeftBinding
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.keyboard.data.WordsSuggestionBean

class DigitLeftAdapter(layoutResId: Int) : BaseQuickAdapter<WordsSuggestionBean, BaseViewHolder>(layoutResId) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).FBinding { ItemDigitLeftBinding.bind(it) }
    }

    override fun convert(holder: BaseViewHolder, item: WordsSuggestionBean) {
        val binding = holder.getBinding<ItemDigitLeftBinding>()
        binding.itemSuggestTv.text = item.symbolOrDigit
        binding.itemSuggestTv.setTextColor(ResUtil.getColor(R.color.color_FF393B3F))
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        binding.itemSuggestTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.itemSuggestTv.context.resources.getDimension(R.dimen.text_size_18))
        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // last item left; position 0 hides the top line, and position 1 and up show it.
        if (holder.adapterPosition > 0){
            binding.lineTopView.visibility=View.VISIBLE
        }else{
            binding.lineTopView.visibility=View.GONE
        }
    }
}

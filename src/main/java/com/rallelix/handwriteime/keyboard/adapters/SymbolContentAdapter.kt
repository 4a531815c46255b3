/*
 * Shows each WordsSuggestionBean's symbolOrDigit in a cell and decides which of four border lines
 * to draw from the cell's adapter position and the item count. The checks treat the items as rows
 * of four, with each border chosen independently on every bind.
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
import com.rallelix.handwriteime.databinding.ItemSymbolContentBinding
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.keyboard.data.WordsSuggestionBean

class SymbolContentAdapter(layoutResId: Int) : BaseQuickAdapter<WordsSuggestionBean, BaseViewHolder>(layoutResId) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).FBinding { ItemSymbolContentBinding.bind(it) }
    }
    override fun convert(holder: BaseViewHolder, item: WordsSuggestionBean) {
        val binding = holder.getBinding<ItemSymbolContentBinding>()
        binding.itemSuggestTv.text = item.symbolOrDigit
        binding.itemSuggestTv.setTextColor(ResUtil.getColor(R.color.color_FF393B3F))
        binding.itemSuggestTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,binding.itemSuggestTv.context.resources.getDimension(R.dimen.text_size_24))
        // Positions 0 to 3 form the first row and get no top line; each later row draws the line
        // it shares with the row above.
        if (holder.adapterPosition > 3){
            binding.lineTopView.visibility=View.VISIBLE
        }else{
            binding.lineTopView.visibility=View.GONE
        }
        // Positions 0, 4, 8 and so on start a row, so they hide the left line and every other cell
        // draws it.
        if (holder.adapterPosition % 4 == 0){
            binding.lineLeftView.visibility=View.GONE
        }else{
            binding.lineLeftView.visibility=View.VISIBLE
        }
        // Only the last four positions draw a bottom line; with itemCount 10, positions 6 to 9
        // show it because each is greater than 5.
        if (holder.adapterPosition > itemCount-5){
            binding.lineBottomView.visibility = View.VISIBLE
        }else{
            binding.lineBottomView.visibility = View.GONE
        }
        // Only the final item draws a right edge.
        if (holder.adapterPosition == itemCount-1){
            binding.lineRightView.visibility = View.VISIBLE
        }else{
            binding.lineRightView.visibility = View.GONE
        }
    }
}

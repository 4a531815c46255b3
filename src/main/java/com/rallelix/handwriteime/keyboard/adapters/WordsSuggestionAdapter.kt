/*
 * Binds suggestion rows for a quick-adapter list, showing each item's hanzi, or its pinyin when
 * hanzi is null or empty. Every bind first resets the row's text view, then styles it by item
 * type, then fills in text. The currKeyboard field is set from outside, and a label is highlighted
 * only when it matches that keyboard.
 */
package com.rallelix.handwriteime.keyboard.adapters

import android.util.TypedValue
import android.view.ViewGroup

import cn.renlenor.fcore.extension.FBinding
import cn.renlenor.fcore.extension.getBinding
import cn.renlenor.fcore.tools.DeviceUtil
import cn.renlenor.fmmkv.FDataStore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ItemSuggestionWordBinding
import com.rallelix.handwriteime.keyboard.data.WordsSuggestionBean
import com.rallelix.handwriteime.keyboard.enums.KeyboardType

class WordsSuggestionAdapter(layoutResId: Int) : BaseQuickAdapter<WordsSuggestionBean, BaseViewHolder>(layoutResId) {
    var currKeyboard: KeyboardType? = null

    /**
     * Attaches an ItemSuggestionWordBinding to each new holder so that convert can read it back
     * with getBinding.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).FBinding {
            ItemSuggestionWordBinding.bind(it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: WordsSuggestionBean) {
        val binding = holder.getBinding<ItemSuggestionWordBinding>()
        // Holders are recycled, so text, drawables and background are cleared here to keep an
        // earlier row's state from showing.
        binding.itemSuggestTv.text = ""
        binding.itemSuggestTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        binding.itemSuggestTv.setBackgroundColor(binding.itemSuggestTv.context.resources.getColor(R.color.color_00000000))

        // Types other than 1 and 2 change no color, size or padding, so they keep whatever the
        // recycled view had.
        when (item.type) {
            1 -> {
                binding.itemSuggestTv.setTextColor(binding.itemSuggestTv.context.resources.getColor(R.color.color_B3393B3F))
                // The dimension is read in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
                // scaling it twice.
                binding.itemSuggestTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.itemSuggestTv.context.resources.getDimension(R.dimen.text_size_22))
                binding.itemSuggestTv.setPadding(DeviceUtil.convertDpToPixel(this.context, 35f).toInt(), 0, DeviceUtil.convertDpToPixel(this.context, 35f).toInt(), 0)
            }

            2 -> {
                // Only the row at position 0 gets the accent color, which marks the first
                // candidate.
                if (holder.adapterPosition == 0) {
                    binding.itemSuggestTv.setTextColor(binding.itemSuggestTv.context.resources.getColor(R.color.color_FFFF8422))
                } else {
                    binding.itemSuggestTv.setTextColor(binding.itemSuggestTv.context.resources.getColor(R.color.color_FF393B3F))
                }
                // The user's stored candidate size is used, with 26 when none is saved; the
                // textSize setter treats it as sp.
                val textSiz = FDataStore.get().getFloat("candidateTextSize", 26f)
                binding.itemSuggestTv.textSize = textSiz
                binding.itemSuggestTv.setPadding(DeviceUtil.convertDpToPixel(this.context, 35f).toInt(), 0, DeviceUtil.convertDpToPixel(this.context, 20f).toInt(), 0)
            }
        }
        if (!item.hanzi.isNullOrEmpty()) {
            binding.itemSuggestTv.text = item.hanzi
            // The handwrite label is highlighted only on the handwriting keyboard, and the English
            // symbol label only on the English keyboard.
            if ((binding.itemSuggestTv.text ==context.getString(R.string.text_hand_write) && currKeyboard ==KeyboardType.HandwriteKeyboard)||( binding.itemSuggestTv.text ==context.getString(R.string.text_symbol_en) && currKeyboard ==KeyboardType.EnglishKeyboard)){
                binding.itemSuggestTv.setTextColor(binding.itemSuggestTv.context.resources.getColor(R.color.color_FFFF8422))
                return
            }
        } else if (!item.pinyin.isNullOrEmpty()) {
            binding.itemSuggestTv.text = item.pinyin

        } else {
           // If there is neither hanzi nor pinyin, the text stays empty from the reset and only
           // the color is set.
           try {
               binding.itemSuggestTv.setTextColor(binding.itemSuggestTv.context.resources.getColor(R.color.color_FF393B3F))
           }catch (e:Exception){
           }


        }


    }
}

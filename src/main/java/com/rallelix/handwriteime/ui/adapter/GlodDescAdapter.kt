/*
 * Renders a list of gold-coin records, one row per record, with the date header shown only on the
 * first row of each day. Rows are created through the binding wrapper so `convert` can fetch the
 * typed item binding. The header choice compares each record's `day` with that of the record
 * before it in `data`.
 */
package com.rallelix.handwriteime.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cn.renlenor.fcore.extension.FBinding
import cn.renlenor.fcore.extension.getBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallelix.handwriteime.databinding.ItemGlodDescDayBinding
import com.rallelix.handwriteime.repository.resp.GoldRecordBean

class GlodDescAdapter(layoutRes: Int) :
    BaseQuickAdapter<GoldRecordBean, BaseViewHolder>(layoutRes) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return FBinding(super.onCreateDefViewHolder(parent, viewType)) {
            ItemGlodDescDayBinding.bind(it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GoldRecordBean) {
        val binding = holder.getBinding<ItemGlodDescDayBinding>()
        binding.itemDateTv.text = item.day
        binding.itemDayTitleTv.text = item.name
        if (item.detail.isNullOrEmpty()) {
            binding.itemDayDescTv.visibility = View.GONE
        } else {
            binding.itemDayDescTv.visibility = View.VISIBLE
            binding.itemDayDescTv.text = item.detail
        }
        // The sign comes only from `type`: "1" gives "+", anything else gives "-". For example,
        // type "1" with gold_coin 50 shows "+50".
        binding.itemDayNumTv.text =
            (if (TextUtils.equals(item.type, "1")) "+" else "-") + (item.gold_coin)

        // When this row's day matches the previous row's day, the date and divider are hidden, so
        // one day's records sit under a single header. When the lookup throws, the catch shows
        // them. The same happens when the position is negative.
        try {
            if (holder.adapterPosition >= 0) {
                if (TextUtils.equals(data[holder.adapterPosition - 1].day, item.day)) {
                    binding.lineViewDriverOne.visibility = View.GONE
                    binding.itemDateTv.visibility = View.GONE
                } else {
                    binding.lineViewDriverOne.visibility = View.VISIBLE
                    binding.itemDateTv.visibility = View.VISIBLE
                }
            } else {
                binding.lineViewDriverOne.visibility = View.VISIBLE
                binding.itemDateTv.visibility = View.VISIBLE
            }
        }catch (e:Exception){
            binding.lineViewDriverOne.visibility = View.VISIBLE
            binding.itemDateTv.visibility = View.VISIBLE
        }

    }
}

/*
 * Shows each category type as a row with its title and a rounded icon loaded with Coil. When the
 * title matches the localized settings string, a bundled settings icon replaces the item's own
 * icon; every other item loads item.icon with a category placeholder. Both branches round the
 * icon's corners by the same radius_line_10 dimension.
 */
package com.rallelix.handwriteime.keyboard.adapters

import android.text.TextUtils
import android.view.ViewGroup
import cn.renlenor.fcore.extension.FBinding
import cn.renlenor.fcore.extension.getBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.databinding.ItemCategoryTypeBinding
import com.rallelix.handwriteime.helper.ResUtil
import com.rallelix.handwriteime.repository.resp.CategoryTypeBean

class CategoryTypeAdapter(layoutResId: Int): BaseQuickAdapter<CategoryTypeBean, BaseViewHolder>(layoutResId) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).FBinding { ItemCategoryTypeBinding.bind(it) }
    }

    override fun convert(holder: BaseViewHolder, item: CategoryTypeBean) {
        val binding = holder.getBinding<ItemCategoryTypeBinding>()
        binding.typeNameTv.text = item.title
        // Matching is by displayed text, so any item whose title equals the settings string in the
        // current locale gets the settings icon, whatever its own icon is.
        if (TextUtils.equals(item.title, ResUtil.getStr(R.string.text_str_setting))){
            binding.typeIconIv.load(R.mipmap.ic_setting_icon){
                placeholder(R.mipmap.ic_setting_icon)
                error(R.mipmap.ic_setting_icon)
                // The same dimension is passed for top-left, top-right, bottom-left and
                // bottom-right, in that order, so all four corners are rounded equally.
                transformations(
                    RoundedCornersTransformation(ResUtil.getDimen(R.dimen.radius_line_10).toFloat(), ResUtil.getDimen(R.dimen.radius_line_10).toFloat(), ResUtil.getDimen(R.dimen.radius_line_10).toFloat(), ResUtil.getDimen(R.dimen.radius_line_10).toFloat())
                )
            }
        }else{
            binding.typeIconIv.load(item.icon){
                placeholder(R.mipmap.ic_category_place_icon)
                error(R.mipmap.ic_category_place_icon)
                transformations(
                    RoundedCornersTransformation(ResUtil.getDimen(R.dimen.radius_line_10).toFloat(), ResUtil.getDimen(R.dimen.radius_line_10).toFloat(), ResUtil.getDimen(R.dimen.radius_line_10).toFloat(), ResUtil.getDimen(R.dimen.radius_line_10).toFloat())
                )
            }
        }
    }
}

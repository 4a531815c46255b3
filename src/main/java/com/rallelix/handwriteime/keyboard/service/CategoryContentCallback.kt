/*
 * Applies a loaded category content result to HandWriteIME's categoryContentAdapter. A null or
 * empty list shows an empty-or-loading view built from the message string and the empty icon;
 * otherwise the list is set on the adapter.
 */
package com.rallelix.handwriteime.keyboard.service

import com.rallelix.handwriteime.R
import com.rallelix.handwriteime.helper.PubHelp
import com.rallelix.handwriteime.repository.resp.CategoryContentBean

class CategoryContentCallback(private val ime: HandWriteIME): (List<CategoryContentBean>?, String?)->Unit {
    override fun invoke(list:List<CategoryContentBean>?, s: String?){
        if (list.isNullOrEmpty()) {
            ime.rv_category_content.let {
                PubHelp.setAdapterEmptyOrLoadingView(it.context, ime.categoryContentAdapter , s, R.mipmap.ic_empty_one_icon)
            }

        } else {
            ime.categoryContentAdapter.setList(list)
        }
    }

}

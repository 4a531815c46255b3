// Stand-in for BRVAH 3.x (com.chad.library.adapter.base, BaseRecyclerViewAdapterHelper): the row click listener.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

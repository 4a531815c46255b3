// Stand-in for BRVAH 3.x (com.chad.library.adapter.base, BaseRecyclerViewAdapterHelper): the view holder.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

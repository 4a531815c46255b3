// Stand-in for BRVAH 3.x (com.chad.library.adapter.base, BaseRecyclerViewAdapterHelper): only the
// members the code calls. A list adapter over `data` with one row layout, an optional view shown
// while data is empty, and a row click listener; subclasses bind rows in convert.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: mutableListOf()

    private var recyclerView: RecyclerView? = null
    private var emptyLayoutResId = 0
    private var emptyView: View? = null
    private var onItemClickListener: OnItemClickListener? = null

    /** The RecyclerView's context; read once the adapter is attached. */
    val context: Context
        get() = checkNotNull(recyclerView) { "adapter is not attached to a RecyclerView" }.context

    protected abstract fun convert(holder: VH, item: T)

    @Suppress("UNCHECKED_CAST")
    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as VH

    private fun isEmptyShown() = data.isEmpty() && (emptyView != null || emptyLayoutResId != 0)

    override fun getItemCount(): Int = if (isEmptyShown()) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (isEmptyShown()) EMPTY_VIEW else 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val box = FrameLayout(parent.context)
            box.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return BaseViewHolder(box) as VH
        }
        val holder = onCreateDefViewHolder(parent, viewType)
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, v, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType != EMPTY_VIEW) {
            convert(holder, data[position])
            return
        }
        // The box shows the empty view set last, also when it was replaced after the box was made.
        val box = holder.itemView as FrameLayout
        val view = emptyView ?: LayoutInflater.from(box.context).inflate(emptyLayoutResId, box, false)
        emptyView = view
        if (view.parent !== box) {
            (view.parent as? ViewGroup)?.removeView(view)
            box.removeAllViews()
            box.addView(view)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /** Replaces the rows; null leaves none. */
    fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addData(item: T) {
        data.add(item)
        notifyDataSetChanged()
    }

    fun addData(items: Collection<T>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    /** Shown, inflated when first needed, while there are no rows. */
    fun setEmptyView(@LayoutRes layoutResId: Int) {
        emptyLayoutResId = layoutResId
        emptyView = null
        notifyDataSetChanged()
    }

    fun setEmptyView(view: View) {
        emptyView = view
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    companion object {
        const val EMPTY_VIEW = 0x10000555
    }
}

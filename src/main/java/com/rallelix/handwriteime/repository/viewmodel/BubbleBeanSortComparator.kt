/*
 * Orders BubbleBean items by ascending sort value.
 */
package com.rallelix.handwriteime.repository.viewmodel

import com.rallelix.handwriteime.repository.resp.BubbleBean

internal class BubbleBeanSortComparator : Comparator<BubbleBean> {
    override fun compare(o1: BubbleBean, o2: BubbleBean): Int {
        // Equal sort values give zero, so a stable sort keeps their existing order.
        return compareValues(o1.sort, o2.sort)
    }
}

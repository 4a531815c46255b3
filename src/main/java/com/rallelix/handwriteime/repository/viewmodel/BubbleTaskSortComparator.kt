/*
 * Orders BubbleBean items by their sort field, smallest first, for any Comparator-based sorting
 * call.
 */
package com.rallelix.handwriteime.repository.viewmodel

import com.rallelix.handwriteime.repository.resp.BubbleBean

import java.util.Comparator

class BubbleTaskSortComparator<T : BubbleBean?> : Comparator<BubbleBean> {
    override fun compare(o1: BubbleBean, o2: BubbleBean): Int {
        // Equal sort values compare as zero, so the sort decides how tied items are ordered.
        return compareValues(o1.sort, o2.sort)
    }
}

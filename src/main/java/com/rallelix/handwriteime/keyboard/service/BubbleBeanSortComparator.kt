/*
 * Orders BubbleBean items by their sort value, smallest first, using compareValues.
 */
package com.rallelix.handwriteime.keyboard.service

import com.rallelix.handwriteime.repository.resp.BubbleBean

class BubbleBeanSortComparator : Comparator<BubbleBean> {

    override fun compare(o1: BubbleBean, o2: BubbleBean): Int {
        return compareValues(o1.sort, o2.sort)
    }

}

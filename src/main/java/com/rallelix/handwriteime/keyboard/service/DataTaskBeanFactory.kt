/*
 * Each call returns a new empty mutable TaskBean list, never a shared instance.
 */
package com.rallelix.handwriteime.keyboard.service

import com.rallelix.handwriteime.repository.resp.TaskBean

object DataTaskBeanFactory: ()->MutableList<TaskBean> {
    override fun invoke(): MutableList<TaskBean> = mutableListOf()

}

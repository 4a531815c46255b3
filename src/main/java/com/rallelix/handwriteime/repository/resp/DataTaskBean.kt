/*
 * Groups the regular task list and the bubble tasks, both nullable.
 */
package com.rallelix.handwriteime.repository.resp

class DataTaskBean {

    var task_list: List<TaskBean>? = null
    var bubble_task: List<BubbleBean>? = null

}

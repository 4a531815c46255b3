package com.rallelix.handwriteime.repository.resp

/**
 * One row of task_list. has_completion is the text "true"/"false", params a JSON string ({total}),
 * progress a format pattern; the reward fields are filled from the TaskRewardBean of a finished task.
 */
class TaskBean {
    var task_id: String? = null
    var name: String? = null
    var gold_coin: String? = null
    var button_text: String? = null
    var progress: String? = null
    var has_completion: String? = null
    var union: String? = null
    var params: String? = null
    var display: Int? = null
    var reward_type: String? = null
    var adid: String? = null
    var adunion: String? = null
}

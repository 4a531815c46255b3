package com.rallelix.handwriteime.repository.viewmodel

import com.rallelix.handwriteime.repository.repo.TaskRepo

object MRepoTaskInit : Function0<TaskRepo> {
    override fun invoke(): TaskRepo {
        // Each invocation builds a new TaskRepo, so nothing is shared between calls.
        return TaskRepo()
    }
}

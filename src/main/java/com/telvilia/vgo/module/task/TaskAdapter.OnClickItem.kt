/*
 * Callbacks for task rows: a plain click on a task, and an operate action that also receives the
 * adapter that holds the task.
 */
package com.telvilia.vgo.module.task

import com.telvilia.appbase.repository.task.proto.UserTask
import app.family.credit.MultiTypeAdapter

interface OnClickItem {
        fun onItemClick(task: UserTask)
        fun onItemOperate(task: UserTask, adapter: MultiTypeAdapter)
    }

package com.telvilia.vgo.module.task

/**
 * The task list: its rows report clicks through [OnClickItem].
 */
object TaskAdapter {

    /** Click callbacks of a task row, under the name the rows and the task screen use. */
    interface OnClickItem : com.telvilia.vgo.module.task.OnClickItem
}

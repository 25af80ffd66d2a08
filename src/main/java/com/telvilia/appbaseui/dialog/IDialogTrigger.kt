/*
 * Contract for a dialog that a priority scheduler shows: it triggers, reports its priority,
 * whether it may trigger and whether it is showing, and holds a scheduler.
 */
package com.telvilia.appbaseui.dialog

import app.dialog.DialogTriggerProperty
import app.dialog.PriorityDialogScheduler

interface IDialogTrigger {
    fun trigger()

    fun getPriority(): DialogTriggerProperty

    fun canTrigger(): Boolean

    fun isShowing(): Boolean

    fun getProperty(): PriorityDialogScheduler?

    fun setOnTriggerListener(triggerListener: PriorityDialogScheduler?)
}

/*
 * Turns a check-in status result into a DailyCheckInDialog and hands it to the priority dialog
 * queue instead of showing it at once, so the dispatcher decides when it appears.
 */
package com.telvilia.vgo.module.task.checkin

import android.os.Bundle
import com.telvilia.appbase.repository.wallet.proto.CheckHasCheckedInResult
import app.selrilio.SelriLioDispatcher

object CheckInDialogHelper {
    fun show(result: CheckHasCheckedInResult, pageSource: Int, listener: DailyCheckInDialog.CheckInListener?) {
        val userCheckInRewards = result.userCheckInRewards
        val hasCheckedIn = result.hasCheckedIn
        val lastCheckInDayIndex = result.lastCheckInDayIndex
        val newUser = result.newUser
        val dialog = DailyCheckInDialog().apply {
            this.listener = listener
            // These keys must match what DailyCheckInDialog reads: pageSource, hasReceivedToday,
            // lastReceivedDay, userCheckInRewards and isNewUser.
            arguments = Bundle().apply {
                putInt("pageSource", pageSource)
                putBoolean("hasReceivedToday", hasCheckedIn)
                putInt("lastReceivedDay", lastCheckInDayIndex)
                putParcelableArray("userCheckInRewards", userCheckInRewards.toTypedArray())
                putBoolean("isNewUser", newUser)
            }
        }
        SelriLioDispatcher.enqueuePriorityDialog(dialog, dialog)
    }
}

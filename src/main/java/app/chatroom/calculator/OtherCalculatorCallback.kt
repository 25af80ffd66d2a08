/*
 * Carries out one of two actions on a summary dialog, picked by kind when the callback is built.
 * The summary action forwards the argument to the dialog's bindSummary. The other action opens a
 * message dialog whose confirm action is a CommonActionLambda built with code 2 and the same
 * dialog.
 */
package app.chatroom.calculator

import android.view.View
import app.dispatch.CommonActionLambda
import app.ui2.DialogHelper
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary

// kind 0 binds a received summary; any other kind shows a confirmation dialog
class OtherCalculatorCallback(
    val fragment: RoomCalculatorSummaryDialog,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(r: Any?): Any? {
        when (kind) {
            0 -> {
                // The casts are unchecked, so a kind 0 callback must only receive a
                // RoomCalculatorSummary, or a ClassCastException is thrown.
                val summary = r as RoomCalculatorSummary
                fragment.bindSummary(summary)
                return Unit
            }
            else -> {
                val view = r as View
                val context = fragment.requireContext()
                val okAction = CommonActionLambda(2, fragment)
                val string = context.resources.getString(2131886340)
                DialogHelper.showMessageDialog(context, string, okAction, true, null)
                return Unit
            }
        }
    }
}

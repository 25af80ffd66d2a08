/*
 * Counts down from remainingSeconds to 1, appending each second to the confirm button's label,
 * then restores the plain label and enables the button.
 */
package app.account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountdownCoroutine(
    private val dialog: DeleteAccountDialog
) : suspend (CoroutineScope) -> Unit {

    var remainingSeconds = 10

    override suspend fun invoke(scope: CoroutineScope) {
        for (seconds in remainingSeconds downTo 1) {
            // Skips the update once onDestroyView has nulled binding.
            dialog.binding?.apply {
                tvConfirm.text = dialog.getString(2131886425) + " ($seconds)"
            }

            remainingSeconds = seconds
            delay(1000L)
        }

        dialog.binding?.apply {
            tvConfirm.setText(2131886425)
            tvConfirm.isEnabled = true
        }
    }
}

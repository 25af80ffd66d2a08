/*
 * Handles the revoke-account fragment's callbacks: position 0 dismisses it, and any other position
 * reads a revokeResult Event. Option 0 restarts the app and finishes the activity, option 2 shows
 * a message dialog, and every other option, including 1, is ignored.
 */
package app.account

import app.ui2.DialogHelper
import callback.OkClickCallback
import app.event.Event
import navigation.AppNavigator

class DeleteAccountResultListener(
    private val fragment: RevokeAccountFragment,
    private val position: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (position) {
            0 -> fragment.dismiss()
            else -> {
                val option = (it as Event<*>).getContentIfNotHandled() as Int?

                if (option == 0) {
                    val activity = fragment.activity
                    if (activity != null) {
                        AppNavigator.restartApp(activity)
                        activity.finish()
                    }
                    fragment.dismiss()
                } else if (option == 2) {
                    // Unlike the delete dialog, this fragment is not dismissed before the message
                    // dialog appears.
                    val context = fragment.context ?: return
                    val onOkClick = OkClickCallback(13, fragment)
                    DialogHelper.showMessageDialog(context, context.getString(2131886149), onOkClick, true, null)
                }
            }
        }
    }
}

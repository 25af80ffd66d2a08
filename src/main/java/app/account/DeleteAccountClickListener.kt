/*
 * Routes one delete-account dialog callback by position: 0 shows the loaded remaining days on
 * btnLogout, 1 handles a revokeResult Event, 2 dismisses, and any other position launches
 * RevokeAccountCoroutine without a password. The dialog makes one instance per observer or click
 * listener, so what invoke receives depends on position.
 */
package app.account

import app.ui2.DialogHelper
import app.ui.dispatch3.AnalyticsEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import callback.OkClickCallback
import app.event.Event
import kotlinx.coroutines.launch
import navigation.AppNavigator

class DeleteAccountClickListener(
    private val fragment: DeleteAccountDialog,
    private val position: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (position) {
            0 -> {
                val days = it as Int?
                fragment.binding?.btnLogout?.text = fragment.getString(2131886161, days)
            }
            1 -> {
                // A null option, or one other than 0, 1 and 2, matches no branch and leaves the
                // dialog open.
                val option = (it as Event<*>).getContentIfNotHandled() as Int?

                if (option == 0) {
                    val activity = fragment.activity
                    if (activity != null) {
                        AppNavigator.restartApp(activity)
                        activity.finish()
                    }
                    fragment.dismiss()
                } else if (option == 1) {
                    val dialog: DialogFragment = RevokeAccountFragment()
                    val parentFragmentManager = fragment.parentFragmentManager
                    // The revoke fragment is shown only while this dialog is added and its manager
                    // has not saved state, because a show after state save throws; this dialog is
                    // dismissed either way.
                    if (fragment.isAdded && parentFragmentManager.isStateSaved.not()) {
                        dialog.show(parentFragmentManager, RevokeAccountFragment::class.simpleName)
                        AnalyticsEvent("delete_account", 7).apply {
                            putString("code", "1")
                        }.report()
                    }
                    fragment.dismiss()
                } else if (option == 2) {
                    fragment.dismiss()
                    // A null context ends here, after the dismiss.
                    val context = fragment.context ?: return
                    val onOkClick = OkClickCallback(12, fragment)
                    DialogHelper.showMessageDialog(context, context.getString(2131886149), onOkClick, false, null)
                }
            }
            2 -> fragment.dismiss()
            else -> {
                val viewModel = fragment.viewModelLazy.value
                viewModel.viewModelScope.launch(block = RevokeAccountCoroutine(null, viewModel))
            }
        }
    }
}

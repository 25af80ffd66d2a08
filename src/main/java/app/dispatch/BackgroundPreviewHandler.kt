/*
 * Handles several fragment events, choosing the action by type. Type 0 shows an avatar, type 1
 * opens a price-and-balance confirmation dialog, type 2 refreshes the presenter, and any other
 * type starts a navigation coroutine. Types 2 and above each report room_background_preview_click,
 * tagged "1" and "2". Type 1 reports nothing itself; BackgroundPurchaseCallback reports "3" when
 * the dialog is confirmed.
 */
package app.dispatch

import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import scheduler.IoDispatcher
import app.jaltarex.NavigationAction
import app.ui2.AppInitCoroutine
import app.ui2.DialogHelper

class BackgroundPreviewHandler(
    val fragment: BackgroundFragment,
    val type: Int
) :  (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value is a local file path; it is turned into a file URI for the image view.
                val avatarResult = value as String?
                fragment.binding?.avatar?.setImageURI("file://" + avatarResult)
            }
            1 -> {
                val view = value as View
                // The format string takes two arguments, the price and then the balance.
                val format = view.context.getString(2131886311)
                val args = arrayOf(fragment.price.toString(), fragment.balance.toString())
                val message = String.format(format, *args)
                // Confirming the dialog runs BackgroundPurchaseCallback with type 0, which is its
                // buy path.
                DialogHelper.showMessageDialog(fragment.requireContext(), message, BackgroundPurchaseCallback(fragment, 0), true, null)
            }
            2 -> {
                fragment.presenter().refresh()
                val event = AnalyticsEvent("room_background_preview_click", 7)
                event.putString("type", "1")
                event.report()
            }
            else -> {
                // The activity is read before launching, so the NavigationAction holds it when the
                // coroutine runs.
                val activity = fragment.requireActivity()
                CoroutineLauncher.launch(
                    AppCoroutineScope,
                    IoDispatcher,
                    null,
                    AppInitCoroutine(NavigationAction(activity, 2), null),
                    2
                )
                val event = AnalyticsEvent("room_background_preview_click", 7)
                event.putString("type", "2")
                event.report()
            }
        }
    }
}

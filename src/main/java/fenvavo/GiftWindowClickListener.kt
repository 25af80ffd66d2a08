/*
 * Handles the gift window's two buttons. Type 0 sets confirmed to true and logs "2"; any other
 * type sets false and logs "1".
 */
package fenvavo

import analytics.Analytics
import android.view.View
import com.bumptech.glide.load.engine.i_2

class GiftWindowClickListener(
    private val dialog: GiftWindowDialog,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                // confirmed must be set before dismiss, because the dialog's onDismiss reads it.
                dialog.confirmed = true
                dialog.dismiss()
                Analytics.logEvent("r_gift_window_click", "type", "2")
            }

            else -> {
                dialog.confirmed = false
                dialog.dismiss()
                Analytics.logEvent("r_gift_window_click", "type", "1")
            }
        }
    }
}

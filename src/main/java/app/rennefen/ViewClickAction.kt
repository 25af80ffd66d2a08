/*
 * Opens the fragment's more menu anchored at the clicked view with the stored requestName; p1 must
 * be a View, and kind 0 and every other kind make the same call.
 */
package app.rennefen

import android.view.View

class ViewClickAction(
    private val fragment: RoomUserProfileFragment,
    private val requestName: String,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val view = p1 as View
        when (kind) {
            0 -> {
                fragment.showMoreMenu(
                    view,
                    requestName,
                )
            }

            else -> {
                fragment.showMoreMenu(
                    view,
                    requestName,
                )
            }
        }
    }
}

package app.rennefen

import android.view.View
import analytics.Analytics
import app.misc2.AppHub

/** Opens the gift panel for [uid] and closes the profile sheet; [type] selects the panel variant. */
class ProfileDialogAction(val fragment: RoomUserProfileFragment, val uid: Long?, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        when (type) {
            0 -> {
                // Type 0 opens the panel for this user; other types open it to gift oneself and log
                // a gift-to-self click.
                AppHub.showGiftPanel(fragment, uid)
                fragment.dismiss()
            }
            else -> {
                AppHub.showGiftPanel(fragment, uid, ownerToSelf = true)
                fragment.dismiss()
                Analytics.logEvent("r_profiler_click_gift_to_self")
            }
        }
    }
}

package app.userprofile

import android.widget.PopupWindow

/**
 * Posted by NewUserTagPopup to close its badge popup after the delay; mode is 0 for the profile's
 * own tag popup and 1 for the others, and both close the popup.
 */
internal class DismissCallback(private val popup: PopupWindow, val mode: Int) : Runnable {
    override fun run() {
        popup.dismiss()
    }
}

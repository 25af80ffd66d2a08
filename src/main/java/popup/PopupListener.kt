package popup

import android.widget.PopupWindow

/** Dismiss listener of the app's text popups; a dismissed popup needs no further work. */
class PopupListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
    }
}

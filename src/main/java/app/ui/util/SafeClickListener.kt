package app.ui.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val onSafeCLick: (View) -> Any?) : View.OnClickListener {

    /** Wraps a plain click listener. */
    constructor(listener: View.OnClickListener) : this({ view: View -> listener.onClick(view) })

    /**
     * Starting at 0 lets the first click through, since elapsedRealtime counts up from boot.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Ignore clicks that come within one second of the last accepted one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}

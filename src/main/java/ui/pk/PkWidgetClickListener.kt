/*
 * Forwards a tap on the PK battling widget to the widget's onWidgetClickListener, and does nothing
 * when no listener is set.
 */
package ui.pk

import android.view.View
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingWidget

// kind selects which callback of the widget's click listener the click is forwarded to
class PkWidgetClickListener(val widget: PkBattlingWidget, val kind: Int) : Function1<View, Unit> {
    /**
     * Kind 0 calls onStateChanged(true), kind 1 calls onStateChanged(false), and every other
     * value, negative ones included, calls onClick; the tapped view is ignored.
     */
    override fun invoke(view: View) {
        when (this.kind) {
            0 -> {
                val widget = this.widget
                val listener = widget.onWidgetClickListener
                if (listener != null) {
                    listener.onStateChanged(true)
                }
            }

            1 -> {
                val widget2 = this.widget
                val listener2 = widget2.onWidgetClickListener
                if (listener2 != null) {
                    listener2.onStateChanged(false)
                }
            }

            else -> {
                val widget3 = this.widget
                val listener3 = widget3.onWidgetClickListener
                if (listener3 != null) {
                    listener3.onClick()
                }
            }
        }
    }
}

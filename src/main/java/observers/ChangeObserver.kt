/*
 * Observes list changes and runs the given action on every change, regardless of the mode or the
 * list contents.
 */
package observers

import androidx.lifecycle.Observer
import app.animation.PaymentLaunchAction

class ChangeObserver(private val action: PaymentLaunchAction, private val mode: Int)  :
    Observer<List<*>> {
    override fun onChanged(value: List<*>) {
        when(mode){
            0 -> {
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}

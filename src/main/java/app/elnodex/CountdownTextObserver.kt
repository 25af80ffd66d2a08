/*
 * Formats a millisecond countdown into a button label, choosing the string template by the type
 * passed to the constructor.
 */
package app.elnodex

import android.widget.TextView
import androidx.lifecycle.Observer

// Writes the remaining time, in whole seconds, into the button label.
internal class CountdownTextObserver(val view: TextView, val type: Int) : Observer<Long?> {
    /**
     * A null value changes nothing, so the last label stays. Integer division truncates, so 9999
     * ms shows 9 and 999 ms shows 0.
     */
    public override fun onChanged(value: Long?) {
        when (type) {
            0 -> {
                if (value != null) {
                    val string = view.getResources().getString(2131888163)
                    view.setText(String.format(string, (value / 1000).toString()))
                }
            }

            // Type 1 has its own template; type 0 and every other type share one.
            1 -> {
                if (value != null) {
                    val string = view.getResources().getString(2131887838)
                    view.setText(String.format(string, (value / 1000).toString()))
                }
            }

            else -> {
                if (value != null) {
                    val string = view.getResources().getString(2131888163)
                    view.setText(String.format(string, (value / 1000).toString()))
                }
            }
        }
    }
}

/*
 * Forwards a checkbox change to VisibleRangeFragment.selectOption with its row's box, but only
 * when the box becomes checked.
 */
package app.moment6

import android.widget.CompoundButton
import app.binding2.VisibleRangeOptionBinding

class VisibleRangeListener(
    val fragment: VisibleRangeFragment,
    val row: VisibleRangeOptionBinding,
    val mode: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // All three mode branches run the same call, so mode has no effect on the outcome.
        when (mode) {
            0 -> if (isChecked) fragment.selectOption(row.checkBox)
            1 -> if (isChecked) fragment.selectOption(row.checkBox)
            else -> if (isChecked) fragment.selectOption(row.checkBox)
        }
    }
}

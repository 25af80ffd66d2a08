/*
 * Records a gender-selection trace event on every checked change of the radio group, whichever
 * button was picked.
 */
package app.country

import android.widget.RadioGroup
import app.trace.EventName
import app.trace.UserBehaviorTrace

/**
 * Gender radio checked change listener.
 *
 */
internal class GenderRadioListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        UserBehaviorTrace.trackBehaviors(EventName.SelectGenderForReg)
    }

}

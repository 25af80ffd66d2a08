/*
 * Enables the OK button only while the checked radio button differs from the one ThemeFragment
 * recorded as initially checked.
 */
package app.settings.theme

import android.widget.RadioGroup
import app.binding2.RadioBinding

class NightModeListener(
    private val binding: RadioBinding,
    private val fragment: ThemeFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.tvOk.isEnabled = checkedId != fragment.checkedId
    }
}

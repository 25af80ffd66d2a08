/*
 * Fragment for choosing the night mode. It checks the radio button matching the stored
 * app_night_mode preference and records that choice. NightModeListener then enables OK only once
 * the selection differs from it.
 */
package app.settings.theme

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.RadioBinding
import app.family.credit.ViewClickHandler
import app.ui.base.BaseFragmentV1
import app.util2.AppPreferences
import app.view.setOnSafeClickListener

class ThemeFragment : BaseFragmentV1<RadioBinding>() {

    var checkedId = -1

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RadioBinding {
        return RadioBinding.inflate(inflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return

        val preference = AppPreferences.instance!!.prefs.getInt("app_night_mode", -1)
        binding.radioGroup.apply {
            // A stored -1 selects system, 1 selects light and 2 selects dark. Any other value
            // checks nothing here, so checkedId takes whatever the group already has checked.
            when (preference) {
                -1 -> check(R.id.systemRadioButton)
                1 -> check(R.id.lightRadioButton)
                2 -> check(R.id.darkRadioButton)
            }
            checkedId = checkedRadioButtonId
        }
        binding.tvOk.setOnSafeClickListener(ViewClickHandler(binding, 16, this))
        // The listener is attached after the initial check, so setting the saved choice does not
        // trigger it.
        binding.radioGroup.setOnCheckedChangeListener(
            NightModeListener(binding, this@ThemeFragment)
        )
    }

    override fun applyInsets(topMargin: Int, bottomMargin: Int) {
        super.applyInsets(topMargin, bottomMargin)
        val binding = this.binding ?: return
        val okView = binding.tvOk
        val params = okView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top inset is applied to the OK button; bottomMargin goes only to the base
        // class.
        params.topMargin = topMargin
        okView.layoutParams = params
    }
}

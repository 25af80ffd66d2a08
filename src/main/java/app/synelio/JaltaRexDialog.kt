/*
 * Inflates a FrameLayout root, sets its height to 70% of the screen, and places a
 * JaltaRexTabsFragment in its content container. The child receives this fragment's theme_type
 * together with is_dialog set to true, so the tabs fragment switches to its dialog background and
 * dialog-only click behaviour.
 */
package app.synelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.R
import app.ui.bridge.AnimatorCallbackAdapter
import app.ui.dialog.BaseBindingFragment
import app.utils2.ScreenUtils

class JaltaRexDialog : BaseBindingFragment<AnimatorCallbackAdapter>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AnimatorCallbackAdapter {
        val rootView = inflater.inflate(2131558735, container, false)
            ?: throw NullPointerException("rootView")
        // The inflated root must be a FrameLayout, or this cast throws.
        return AnimatorCallbackAdapter(1, rootView as FrameLayout)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The height is scaled and then truncated to an int. For example, a 2000 px screen gives
        // 1400 px.
        view.layoutParams.height = ScreenUtils.getScreenHeight(requireContext()).times(0.7f).toInt()
        // A missing argument bundle or key gives 0, which the tabs fragment treats as the non-seat
        // mode.
        val themeType = arguments?.getInt("theme_type") ?: 0
        val tabsFragment = JaltaRexTabsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_dialog", true)
                putInt("theme_type", themeType)
            }
        }
        // replace discards whatever was already in fl_root_content, so running this again leaves a
        // single tabs fragment.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_root_content, tabsFragment)
            .commit()
    }
}

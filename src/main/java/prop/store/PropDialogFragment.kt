/*
 * Shows a one-text dialog at a width ratio of 0.9 that closes when the text is tapped.
 */
package prop.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.LinearTextBinding
import app.ui.base.BaseDialogFragment
import app.view.ViewUtils

class PropDialogFragment : BaseDialogFragment<LinearTextBinding>() {
    val dimAlpha: Float? = 0.9f

    override fun getWidthRatio(): Float? {
        return dimAlpha
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearTextBinding {
        return LinearTextBinding.inflate(inflater, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            ViewUtils.setOnSafeClickListener(textView) {
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }
        }
    }
}

/*
 * Small dialog that shows a message passed under the argument key "string" in its second text view
 * and closes when its first text view is tapped. It sits over a dimmed backdrop with a width ratio
 * of 0.9, and its window's y offset is lowered by 10 dp.
 */
package app.jallavio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.ui.binding.ConstraintTwoTextBinding
import app.util2.dp
import app.view.setOnSafeClickListener

class JallaVioTipDialog : BaseDialogFragment<ConstraintTwoTextBinding>() {

    override fun getWidthRatio(): Float? = 0.9f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Here super builds the view before the window is changed. The attributes are then read,
        // edited and assigned back, and that assignment applies the change to the window.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#4c000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val attributes = dialog?.window?.attributes
        // A missing y counts as 0. For example, if y is 0 and 10 dp is 30 px on a 3x screen, y
        // becomes -30.
        attributes?.y = (attributes?.y ?: 0) - (10f.dp.toInt())
        dialog?.window?.attributes = attributes
        return view
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConstraintTwoTextBinding {
        return ConstraintTwoTextBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            // Without that argument, the second text keeps its layout text.
            arguments?.getString("string")?.let { string ->
                it.tvText2.text = string
            }
            it.tvText1.setOnSafeClickListener {
                dismiss()
            }
        }
    }
}

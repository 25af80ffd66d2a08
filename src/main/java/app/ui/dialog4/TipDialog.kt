/*
 * Shows a confirmation tip whose message is formatted with the times argument. The cancel button
 * only dismisses, while the OK button dismisses and then runs onConfirm. The window is transparent
 * and 80% of the screen wide.
 */
package app.ui.dialog4

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.LinearTextConfirmBinding
import com.telvilia.vgo.R
import app.utils2.getScreenWidth
import app.view.setOnSafeClickListener

class TipDialog : DialogFragment() {

    private var binding: LinearTextConfirmBinding? = null

    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val attrs = window.attributes
            attrs.width = (window.context.getScreenWidth() * 0.8).toInt()
            window.attributes = attrs
        }
        return LinearTextConfirmBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Without arguments, times is null and is passed to the format as null, while a
            // missing key gives 0.
            val times = arguments?.getInt("times", 0)
            middleText.text = String.format(getString(R.string.group_over_time), times)
            tvCancel.setOnSafeClickListener { dismiss() }
            // onConfirm runs after dismiss is requested, and nothing extra happens when it is not
            // set.
            tvOk.setOnSafeClickListener {
                dismiss()
                onConfirm?.invoke()
            }
        }
    }

}

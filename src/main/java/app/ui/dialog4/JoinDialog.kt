/*
 * Shows a join prompt with the image at imageUrl and a description formatted with amount, and
 * reports the choice through resultCallback. The confirming text view reports true, while the
 * other text view, the image view and cancelling the dialog report false. Each of the three views
 * also dismisses the dialog. imageUrl, amount and resultCallback are plain properties that must be
 * set before the view is created.
 */
package app.ui.dialog4

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.adapter.UiActionHandler
import app.ui.binding.ImageTextGroupBinding
import app.util2.AppUtils
import com.telvilia.vgo.R
import app.utils2.getScreenWidth
import app.view.setOnSafeClickListener

class JoinDialog : DialogFragment() {
    var imageUrl: String? = null
    var amount: String? = null
    var resultCallback: UiActionHandler? = null

    private var binding: ImageTextGroupBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val attrs = window.attributes
            // The width is the screen width minus 40dp on each side, converted to pixels with
            // rounding. At densityDpi 480 each margin is 480/160*40 = 120 px, so 240 px are taken
            // off.
            attrs.width = requireContext().getScreenWidth() - (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 40f + 0.5f).toInt() * 2 // 左右边间距各为 40dp
            window.attributes = attrs
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            window.setDimAmount(0f)
        }
        dialog?.setOnCancelListener {
            resultCallback?.invoke(false)
        }
        return ImageTextGroupBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            vImageView.setImageURI(imageUrl)
            textView1.text = String.format(getString(R.string.found_group_amount_desc), amount)
            textView2.setOnSafeClickListener {
                resultCallback?.invoke(true)
                dismiss()
            }
            textView3.setOnSafeClickListener {
                resultCallback?.invoke(false)
                dismiss()
            }
            imageView.setOnSafeClickListener {
                resultCallback?.invoke(false)
                dismiss()
            }
        }
    }
}

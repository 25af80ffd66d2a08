/*
 * Plain DialogFragment that inflates the dialog_alert layout into a window set to 80% of the
 * screen width. It adds a custom window animation and a dim backdrop, and it lowers the y offset
 * by 10 dp.
 */
package app.jallavio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util2.dp
import com.telvilia.vgo.R
import app.utils2.getScreenWidth

class WidthDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#4c000000")))
        dialog?.window?.setWindowAnimations(R.style.JallavioDialogAnimation)
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val attributes = dialog?.window?.attributes
        // For example, a screen 1080 px wide gives a width of 864, and toInt drops any fraction.
        attributes?.width = (requireContext().getScreenWidth() * 0.8).toInt()
        attributes?.y = (attributes?.y ?: 0) - (10f.dp.toInt())
        dialog?.window?.attributes = attributes
        return inflater.inflate(R.layout.dialog_alert, container, false)
    }
}

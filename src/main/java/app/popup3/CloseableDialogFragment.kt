/*
 * Shows a non-cancelable dialog on a transparent window, sized to the screen width minus a margin,
 * with a close button as its one wired action. onCreateView sets up the window, inflates the
 * layout and checks that six required views exist before it stores the root and the close button
 * in binding. onViewCreated then reads the close button back from binding and attaches dismiss to
 * it, and onDestroyView clears binding.
 */
package app.popup3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.media3.common.h_2
import app.listeners.ConfirmClickListener
import app.utils2.ScreenUtils
import app.ui.binding.FollowCallbackWrapper
import app.util2.AppUtils
import views.ViewLookup
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R

class CloseableDialogFragment : DialogFragment() {
    var binding: FollowCallbackWrapper? = null
    var viewModel: ConfirmClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)

            // Dialog spans the screen width minus an 80dp margin
            val layoutParams = window.attributes
            val screenWidth = ScreenUtils.getScreenWidth(requireContext())
            val padding = 80f
            // The margin in pixels comes from h_2.e, given the display's densityDpi, 160, the 80f
            // padding and 0.5f. Its result is truncated to Int before it is subtracted.
            layoutParams.width = screenWidth - h_2.e(
                h_2.g(AppUtils.appContext, "context").densityDpi,
                160,
                padding,
                0.5f
            ).toInt()

            // Reassigning the attributes applies the changed width to the window.
            window.attributes = layoutParams
        }

        dialog?.setCanceledOnTouchOutside(false)
        // Back presses and taps outside do not close the dialog, so dismissal goes through the
        // close button.
        this.isCancelable = false

        val view =
            inflater.inflate(R.layout.fragment_popup_authdownload_2, container, false)
        // id always holds the view currently being checked, so a failed lookup falls through with
        // that view's id for the error. The order of the checks decides which missing view gets
        // reported.
        var id = R.id.btnDownload
        if (ViewLookup.findChildViewById<ImageView>(id, view) != null) {
            id = R.id.btnOpenDeeplink
            if (ViewLookup.findChildViewById<ImageView>(id, view) != null) {
                id = R.id.btnStayBrowser
                if (ViewLookup.findChildViewById<ImageView>(id, view) != null) {
                    id = R.id.btnClose
                    val btnClose = ViewLookup.findChildViewById<ImageView>(id, view)
                    if (btnClose != null) {
                        id = R.id.tvDeeplink
                        if (ViewLookup.findChildViewById<TextView>(id, view) != null) {
                            id = R.id.tvDownloadApp
                            if (ViewLookup.findChildViewById<TextView>(id, view) != null) {
                                this.binding = FollowCallbackWrapper(
                                    view as ConstraintLayout,
                                    0,
                                    btnClose,
                                )
                                return view
                            }
                        }
                    }
                }
            }
        }
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view tree. onViewCreated does
        // nothing while binding is null.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            val ivClose = it.second as ImageView
            ivClose.setOnSafeClickListener {
                dismiss()
            }
        }
    }
}

/*
 * Shows a dialog with a transparent window background, sized to the screen width minus side
 * margins. Its binding keeps the root and the notice text after checking that three child views
 * exist. After the view is created, the tvName view's clicks go to dispatcher code 29.
 */
package app.room.seat2

import android.graphics.Color
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.h_2
import app.ui.base.BaseDialogFragment
import app.ui.binding.ConstraintTextBinding
import app.ui.dispatch.ActionDispatcher
import app.utils2.ScreenUtils
import app.view.ViewUtils
import app.util2.AppUtils

class SeatQueueDialogFragment : BaseDialogFragment<ConstraintTextBinding>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class creates the content view first, and the window is adjusted afterwards.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // With no dialog or window, the size and background are left at their defaults.
        val dialogWindow = this.dialog?.window
        if (dialogWindow != null) {
            dialogWindow.decorView.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = dialogWindow.attributes
            val context = AppUtils.appContext
            val screenWidth = ScreenUtils.getScreenWidth(context)
            val appContext = AppUtils.appContext
            // Screen width minus a 40dp margin on each side
            layoutParams.width = screenWidth - h_2.e(h_2.g(appContext, "context").densityDpi, 160, 40f, 0.5f).toInt() * 2
            // The changed attributes only take effect once they are set back on the window.
            dialogWindow.setAttributes(layoutParams)
        }
        return contentView
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConstraintTextBinding {
        // Each required view is checked in nested order, and the first missing one throws a
        // NullPointerException naming its resource.
        val view = inflater.inflate(2131558570, container, false)
        val rootLayout = view as ConstraintLayout
        val headerImage = ViewLookup.findChildViewById(2131362884, view) as? ImageView
        if (headerImage != null) {
            val headerText = ViewLookup.findChildViewById(2131364348, view) as? TextView
            if (headerText != null) {
                val noticeText = ViewLookup.findChildViewById(2131364918, view) as? TextView
                if (noticeText != null) {
                    // The binding holds only the root and the notice text. The header image and
                    // header text are checked but not kept.
                    return ConstraintTextBinding(rootLayout, noticeText)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131364918)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131364348)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362884)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding can be null, and then no listener is set.
        val viewBinding = binding
        if (viewBinding != null) {
            ViewUtils.setOnSafeClickListener(viewBinding.tvName, ActionDispatcher(29, this))
        }
    }
}

/*
 * Shows a loading dialog whose settings are set as fields before it is shown. onCreateView
 * inflates the layout, requires an icon and a text view, and takes the cancelable flag and any
 * message from these fields. onResume starts the icon's frame animation and onPause stops it.
 * onCancel hands cancellation to an optional callback.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.widget.R
import views.ViewLookup

class LoadingDialog : DialogFragment() {

    /**
     * Copied into the message view only in onCreateView, so a value set after the view exists has
     * no effect unless messageView is updated too; null keeps the layout's own text.
     */
    var message: String? = null
    var binding: AnalyticsEvent? = null
    var messageView: TextView? = null
    /**
     * Passed to setCancelable when the view is created, so it must be set before show to take
     * effect.
     */
    @JvmField
    var cancelable = false
    var onCancelCallback: (() -> Any?)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.analytics_permission_dialog, container, false)
        // Holds the ID whose resource name goes into the exception message when a lookup fails.
        var i = R.id.permissionIcon
        // A missing required view fails at once with a NullPointerException naming the resource,
        // instead of a null showing up later.
        val permissionIcon: ImageView = ViewLookup.findChildViewById(R.id.permissionIcon, view) as ImageView? ?: run {
            val name = view.resources.getResourceName(i)
            throw java.lang.NullPointerException("Missing required view with ID: ".plus(name))
        }
        val permissionText: TextView = ViewLookup.findChildViewById(R.id.permissionText, view) as TextView? ?: run {
            i = R.id.permissionText
            val name2 = view.resources.getResourceName(i)
            throw java.lang.NullPointerException("Missing required view with ID: ".plus(name2))
        }
        // The binding is kept so onPause and onResume can reach the image view; onDestroyView
        // clears it, and those calls then do nothing.
        this.binding = AnalyticsEvent(view as ConstraintLayout, permissionIcon, permissionText)
        this.messageView = permissionText

        setCancelable(cancelable)

        this.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (message != null) {
            this.messageView?.text = message
        }

        val root: ConstraintLayout = this.binding!!.primary as ConstraintLayout

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Stops the animation only when the image's background is an AnimationDrawable; any other
     * background is left alone.
     */
    override fun onPause() {
        super.onPause()
        (binding?.secondary as ImageView?)?.background.takeIf { it is AnimationDrawable }?.run {
            ((binding?.secondary as ImageView?)?.background as? AnimationDrawable)?.stop()
        }
    }


    /**
     * The animation background is set again on every resume and then started, so it runs only
     * while the dialog is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        (binding?.secondary as ImageView?)?.setBackgroundResource(R.drawable.social_loading)
        (binding?.secondary as ImageView?)?.background.apply { (this as? AnimationDrawable)?.start() }
    }

    /**
     * Runs when the dialog is cancelled; with no callback set, nothing more happens here.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelCallback?.invoke()
    }
}

/*
 * Shows a transparent, undimmed dialog with two buttons and a five-second countdown label, then
 * closes itself when the count runs out. onCreateView sizes the window and builds a
 * MultiLayoutBinding from the required views. onViewCreated wires the buttons and starts the
 * countdown on the fragment's lifecycle scope. The caller sets the three callbacks before showing.
 * A button press clears onDismissCallback before dismissing, so only that button's callback runs;
 * a timeout or any other close reaches onDismissCallback through onDismiss. The companion builds
 * and shows the PulseDialogFragment used for matching.
 */
package ui.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding2.MultiLayoutBinding
import app.utils2.ScreenUtils
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownDialogFragment : DialogFragment() {
    var onPositiveCallback: (() -> Unit?)? = null
    var onNegativeCallback: (() -> Unit?)? = null
    var onDismissCallback: (() -> Unit?)? = null
    /**
     * Null until onCreateView; its views are read back through the generic secondView, thirdView
     * and fourthView fields and cast to TextView.
     */
    private var binding: MultiLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)

            // At densityDpi 480 the margin is 480 / 160 * 40 + 0.5 = 120.5, truncated to 120 px,
            // so a 1080 px wide screen gives an 840 px wide dialog.
            val layoutParams = attributes
            // Screen width minus a 40dp margin on each side
            layoutParams.width = ScreenUtils.getScreenWidth(requireContext()) -
                    (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 40f + 0.5f).toInt() * 2

            attributes = layoutParams
            setDimAmount(0f)
        }

        // Outside touches do not close it, so it ends through a button, the countdown, or some
        // other dismissal.
        dialog?.setCanceledOnTouchOutside(false)

        val rootView = inflater.inflate(
            R.layout.dialog_multilayout_countdown,
            container,
            false
        ) as ConstraintLayout

        // Looks up a required child view and fails like a generated view binding when it is missing
        fun <T : View> requireChild(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // These two are only checked for presence and are not kept.
        requireChild<TextView>(R.id.tvMessage)
        requireChild<TextView>(R.id.tvMessageContent)

        // The negative button, the subtitle and the positive button are read back in onViewCreated
        // as secondView, thirdView and fourthView; the subtitle carries the countdown text.
        binding = MultiLayoutBinding(
            rootView,
            requireChild<TextView>(R.id.tvThreeBtnNegative),
            requireChild<TextView>(R.id.tvSubtitle),
            requireChild<TextView>(R.id.tvThreeBtnPositive),
            11
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            (binding.secondView as TextView).setOnSafeClickListener {
                // Clearing the dismiss callback first keeps onDismiss from running it as well, so
                // the button's own callback is the only one that fires.
                onDismissCallback = null
                dismiss()
                onNegativeCallback?.invoke()
            }
            (binding.fourthView as TextView).setOnSafeClickListener {
                onDismissCallback = null
                dismiss()
                onPositiveCallback?.invoke()
            }
        }

        // Shows "5s", then once a second 4s, 3s, 2s, 1s, 0s, then dismisses; the lifecycle scope
        // cancels the loop if the view's owner is destroyed first.
        lifecycleScope.launch {
            (binding?.thirdView as TextView?)?.let {
                it.text = "5s"
            }
            var time = 5000L
            repeat(5) {
                delay(1000)
                time -= 1000
                val second = time / 1000
                (binding?.thirdView as TextView?)?.let {
                    it.text = "${second}s"
                }
            }
            // The state-loss variant because the timer can fire after the host has saved its
            // state; this close still reaches onDismissCallback.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissCallback?.invoke()
    }

    companion object {
        /**
         * Shows the matching dialog (the pulsing avatar with the game's [logoUrl]) over [fragment]:
         * its positive action continues matching, the negative one goes to the user's own room, and
         * a dismissal cancels the match. Returns the dialog, or null when the fragment cannot show it.
         */
        @JvmStatic
        fun showMatchingDialog(
            fragment: Fragment,
            logoUrl: String?,
            onContinue: () -> Unit,
            onGoRoom: () -> Unit,
            onCancel: () -> Unit,
        ): PulseDialogFragment? {
            // Returns null without showing when the fragment is detached or its child manager has
            // already saved state, since showing then would throw.
            if (!fragment.isAdded || fragment.childFragmentManager.isStateSaved) return null
            val dialog = PulseDialogFragment()
            dialog.arguments = Bundle().apply { putString("logoUrl", logoUrl) }
            dialog.onPositiveCallback = onContinue
            dialog.onNegativeCallback = onGoRoom
            dialog.onDismissCallback = onCancel
            dialog.show(fragment.childFragmentManager, "PulseDialogFragment")
            return dialog
        }
    }
}

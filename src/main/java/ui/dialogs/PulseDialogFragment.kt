/*
 * Shows the full-screen matching dialog: the user's avatar with three rings pulsing in a staggered
 * loop, a cover image from the "logoUrl" argument, and taps that open a message dialog.
 * onCreateView builds a PulseDialogBinding from the required views. onViewCreated wires the
 * clicks, loads the images and starts the AnimatorSet. onDismiss cancels the animation before
 * running onDismissCallback. CountdownDialogFragment.showMatchingDialog sets the three callbacks.
 * goRoom clears the dismiss callback before closing, so leaving for the room does not also count
 * as a cancel. showMatchExpireDialog stacks a CountdownDialogFragment on this fragment's child
 * manager with its own callbacks.
 */
package ui.dialogs

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.adapter.MedalProgressUpdateListener
import app.login.LocalUserRepository
import app.ui2.DialogHelper
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import android.app.Dialog

class PulseDialogFragment : DialogFragment() {
    var onDismissCallback: (() -> Unit)? = null
    var onPositiveCallback: (() -> Unit)? = null
    var onNegativeCallback: (() -> Unit)? = null

    /**
     * Null until onCreateView, and stays null if the view is never created.
     */
    internal var binding: PulseDialogBinding? = null
    /**
     * The message dialog opened by showOkDialog, kept so a second tap replaces it instead of
     * stacking another.
     */
    internal var alertDialog: Dialog? = null
    private var pulseAnimatorSet: AnimatorSet? = null
    /**
     * Written by callers; nothing in this class changes it.
     */
    var animating: Boolean = false

    /** Whether the dialog's animation is running; the match listener writes the countdown only while it is not. */
    val isAnimRunning: Boolean get() = animating

    /** The pulse rings' animation, cancelled when the match expires. */
    val animatorSet: AnimatorSet? get() = pulseAnimatorSet

    /** Matching goes on: the positive callback runs and the dialog stays. */
    fun continueMatch() {
        onPositiveCallback?.invoke()
    }

    /** Leaves matching for the user's own room: the dialog closes without its dismiss callback. */
    fun goRoom() {
        onDismissCallback = null
        dismissAllowingStateLoss()
        onNegativeCallback?.invoke()
    }

    /**
     * Shows the match-expired dialog over this one, with its five-second countdown: continue,
     * go to the room, or (on timeout or any other close) [onDismiss].
     */
    fun showMatchExpireDialog(onContinue: () -> Unit, onGoRoom: () -> Unit, onDismiss: () -> Unit) {
        // Shows nothing when the fragment is detached or its child manager has already saved
        // state.
        if (!isAdded || childFragmentManager.isStateSaved) return
        val expireDialog = CountdownDialogFragment()
        expireDialog.onPositiveCallback = onContinue
        expireDialog.onNegativeCallback = onGoRoom
        expireDialog.onDismissCallback = onDismiss
        expireDialog.show(childFragmentManager, "CountdownDialogFragment")
    }

    /**
     * Each ring animates a value from 1.0 down to 0.6 and back over 1.6 s, restarting without end
     * after delayMillis; every frame goes to the MedalProgressUpdateListener built with
     * targetView.
     */
    private fun createPulseAnimator(delayMillis: Long, targetView: View): ValueAnimator {
        return ValueAnimator.ofFloat(1.0f, 0.6f, 1.0f).apply {
            duration = 1600
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            startDelay = delayMillis

            addUpdateListener(
                MedalProgressUpdateListener(
                    4,
                    targetView
                )
            )
        }
    }

    private fun startPulseAnimation() {
        // Without a view there is nothing to animate, and pulseAnimatorSet stays null.
        val binding = binding ?: return

        // Offsets of 0, 300 and 600 ms make the rings pulse in turn; the delay comes before the
        // first run only, and all three share the 1600 ms period, so the offsets hold across
        // repeats.
        pulseAnimatorSet = AnimatorSet().apply {
            play(createPulseAnimator(0, binding.pulse1))
                .with(createPulseAnimator(300, binding.pulse2))
                .with(createPulseAnimator(600, binding.pulse3))
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)

            val layoutParams = attributes
            // Unlike the countdown dialog, this one fills the screen and dims what lies behind it
            // to 0.3.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            attributes = layoutParams
            setDimAmount(0.3f)
        }

        val rootView = inflater.inflate(R.layout.dialog_pulse, container, false) as ConstraintLayout

        // Looks up a required child view and fails like a generated view binding when it is missing
        fun <T : View> requireChild(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val avatar = requireChild<VAvatar>(R.id.ivAvatar)
        val pulse1 = requireChild<View>(R.id.pulse1)
        val pulse2 = requireChild<View>(R.id.pulse2)
        val pulse3 = requireChild<View>(R.id.pulse3)
        val content = requireChild<ConstraintLayout>(R.id.clContent)
        val logo = requireChild<ImageView>(R.id.ivLogo)
        // These three are only checked for presence and are not kept.
        requireChild<ImageView>(R.id.ivLogoBg)
        requireChild<TextView>(R.id.tvDesc)
        val title = requireChild<TextView>(R.id.tvTitle)
        val subtitle = requireChild<TextView>(R.id.tvSubtitle)
        requireChild<TextView>(R.id.tvTip)
        val cover = requireChild<VImageView>(R.id.vivCover)

        binding = PulseDialogBinding(
            root = rootView,
            avatar = avatar,
            pulse1 = pulse1,
            pulse2 = pulse2,
            pulse3 = pulse3,
            content = content,
            logo = logo,
            title = title,
            subtitle = subtitle,
            cover = cover
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A tap anywhere on the backdrop, the logo or the title opens the message dialog.
        view.setOnSafeClickListener { showOkDialog() }
        binding?.let {
            // The empty listener takes taps inside the content card, so they do not fall through
            // to the root's listener.
            it.content.setOnSafeClickListener { }

            it.logo.setOnSafeClickListener { showOkDialog() }
            it.title.setOnSafeClickListener { showOkDialog() }
        }

        // The cover stays unset when no logoUrl argument was given.
        arguments?.getString("logoUrl")?.let { logoUrl ->
            binding?.cover?.setImageURI(logoUrl)
        }

        binding?.avatar?.loadWhenAttached(LocalUserRepository.currentUser?.faceImage, false, true)

        startPulseAnimation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The rings repeat without end, so they are stopped here before the dismiss callback runs.
        pulseAnimatorSet?.cancel()
        onDismissCallback?.invoke()
    }

    private fun showOkDialog() {
        val context = context ?: return
        // Closes a message dialog still on screen before a new one replaces it in alertDialog.
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }

        // OK does nothing beyond closing, and the cancel button is shown with no handler.
        alertDialog = DialogHelper.showMessageDialog(
            context = context,
            msg = context.getString(R.string.tips_12),
            onOkClick = {
            },
            showCancel = true,
            onCancelClick = null
        )
    }

    /**
     * Holds the views that onViewCreated and outside callers use after inflation.
     */
    internal class PulseDialogBinding(
        val root: ConstraintLayout,
        val avatar: VAvatar,
        val pulse1: View,
        val pulse2: View,
        val pulse3: View,
        val content: ConstraintLayout,
        val logo: ImageView,
        val title: TextView,
        val subtitle: TextView,
        val cover: VImageView
    ) {
        /** The subtitle shows the match countdown ("12s"). */
        val countdownView: TextView get() = subtitle
    }
}

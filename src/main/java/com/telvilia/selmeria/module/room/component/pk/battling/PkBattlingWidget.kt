/*
 * Builds the full PK battle panel by inflating its layout into itself, verifying every required
 * child in a fixed order and wrapping the ones it keeps in a PkBattlingBinding. Construction calls
 * play on both animations and wires three taps to onWidgetClickListener. Each avatar reports which
 * side was tapped through onStateChanged, and the minimize icon calls onClick. updateProgress is
 * then called with each PkProgress to refresh both scores and the progress bar and to post a
 * follow-up task carrying the new progress. The listener is read at tap time, so it can be set
 * before or after construction.
 */
package com.telvilia.selmeria.module.room.component.pk.battling

import android.content.Context
import views.ViewLookup
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingBinding
import app.ui.anim.CallbackCountDownTimer
import com.telvilia.chatroom.repository.pk.proto.PkProgress
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.view.VAvatar
import app.calculator.SeatUpdateTask
import ui.pk.ProgressBarCompat
import app.view.setOnSafeClickListener

class PkBattlingWidget(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: PkBattlingBinding

    var presenter: CallbackCountDownTimer? = null

    /**
     * Renames the generated setter so it does not clash on the JVM with the explicit
     * setOnWidgetClickListener function, which has the same signature.
     */
    @set:JvmName("assignOnWidgetClickListener")
    var onWidgetClickListener: OnWidgetClickListener? = null

    /** The setter form the PK component calls. */
    fun setOnWidgetClickListener(listener: OnWidgetClickListener?) {
        onWidgetClickListener = listener
    }

    init {
        // attachToRoot false makes inflate return the inflated view rather than this, so it can be
        // cast to ConstraintLayout below; addView attaches it.
        LayoutInflater.from(context).inflate(R.layout.view_pk_battling_widget, this, false).also {
            addView(it)
        }.let { view ->
            // Each required child is looked up in turn; the id of the first missing one is reported
            var missingId = 2131362198
            // These are presence checks only: this ConstraintLayout and the RelativeLayout and two
            // FrameLayouts after it must exist but are not stored in the binding. The root cast
            // throws ClassCastException if the layout's top view is not a ConstraintLayout.
            if (ViewLookup.findChildViewById(2131362198, view) as ConstraintLayout? != null) {
                val root = view as ConstraintLayout
                missingId = 2131362247
                if (ViewLookup.findChildViewById(2131362247, view) as RelativeLayout? != null) {
                    missingId = 2131362575
                    if (ViewLookup.findChildViewById(2131362575, view) as FrameLayout? != null) {
                        missingId = 2131362576
                        if (ViewLookup.findChildViewById(2131362576, view) as FrameLayout? != null) {
                            missingId = 2131362952
                            val ivAvatarUserA = ViewLookup.findChildViewById(2131362952, view) as VAvatar?
                            if (ivAvatarUserA != null) {
                                missingId = 2131362954
                                val ivAvatarUserB = ViewLookup.findChildViewById(2131362954, view) as VAvatar?
                                if (ivAvatarUserB != null) {
                                    missingId = 2131363132
                                    val ivMinimizePk = ViewLookup.findChildViewById(2131363132, view) as ImageView?
                                    if (ivMinimizePk != null) {
                                        missingId = 2131363793
                                        val pbPkProgress = ViewLookup.findChildViewById(2131363793, view) as ProgressBar?
                                        if (pbPkProgress != null) {
                                            missingId = 2131364219
                                            val animPkProgress =
                                                    ViewLookup.findChildViewById(2131364219, view) as SvgaImageViewRes?
                                            if (animPkProgress != null) {
                                                missingId = 2131364226
                                                val animPkBattling =
                                                        ViewLookup.findChildViewById(2131364226, view) as SvgaImageViewRes?
                                                if (animPkBattling != null) {
                                                    missingId = 2131364797
                                                    val tvPkTime = ViewLookup.findChildViewById(2131364797, view) as TextView?
                                                    if (tvPkTime != null) {
                                                        missingId = 2131364877
                                                        val tvNameA = ViewLookup.findChildViewById(2131364877, view) as TextView?
                                                        if (tvNameA != null) {
                                                            missingId = 2131364878
                                                            val tvNameB =
                                                                    ViewLookup.findChildViewById(2131364878, view) as TextView?
                                                            if (tvNameB != null) {
                                                                missingId = 2131365073
                                                                val tvScoreA =
                                                                        ViewLookup.findChildViewById(2131365073, view) as TextView?
                                                                if (tvScoreA != null) {
                                                                    missingId = 2131365075
                                                                    val tvScoreB =
                                                                            ViewLookup.findChildViewById(2131365075, view) as TextView?
                                                                    if (tvScoreB != null) {
                                                                        val created = PkBattlingBinding(root, ivAvatarUserA,
                                                                                ivAvatarUserB, ivMinimizePk, pbPkProgress,
                                                                                animPkProgress, animPkBattling, tvPkTime,
                                                                                tvNameA, tvNameB, tvScoreA, tvScoreB)
                                                                        // play is called on both animations once, at
                                                                        // construction, before any progress arrives.
                                                                        animPkBattling.play("pk_battling.data")
                                                                        animPkProgress.play("pk_progress.data")

                                                                        // Avatar A reports true and avatar B reports false
                                                                        // through onStateChanged, so the listener learns
                                                                        // which side was tapped. Each lambda reads the
                                                                        // listener at tap time and does nothing while it is
                                                                        // null.
                                                                        ivAvatarUserA.setOnSafeClickListener {
                                                                            onWidgetClickListener?.onStateChanged(true)
                                                                        }
                                                                        ivAvatarUserB.setOnSafeClickListener {
                                                                            onWidgetClickListener?.onStateChanged(false)
                                                                        }
                                                                        // The minimize icon is the only view here that calls
                                                                        // onClick.
                                                                        ivMinimizePk.setOnSafeClickListener {
                                                                            onWidgetClickListener?.onClick()
                                                                        }
                                                                        return@let created
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, and missingId holds that lookup's id. For
            // example, when everything up to pbPkProgress is found but animPkProgress is not, the
            // message names animPkProgress's id.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }.also {
            binding = it
        }
    }

    /**
     * Writes starterPkScore into binding.playListener and accepterPkScore into
     * binding.activeDownload as text (scores 1200 and 800 show as "1200" and "800"), then applies
     * pkProgress.progress to the bar. It sets view state, so call it on the UI thread; each cast
     * throws if the field holds another view type.
     */
    fun updateProgress(pkProgress: PkProgress) {
        (binding.playListener as TextView).text = "${pkProgress.starterPkScore}"
        (binding.activeDownload as TextView).text = "${pkProgress.accepterPkScore}"

        val progress = pkProgress.progress
        val progressBar = binding.defaultPlaybackType as ProgressBar
        // On API 24 and higher the value goes through ProgressBarCompat.setProgressCompat; older
        // devices use the plain setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ProgressBarCompat.setProgressCompat(progressBar, progress)
        } else {
            // The plain setter clamps the value to the bar's range, so with a max of 100 a value
            // of 130 shows as full.
            progressBar.progress = progress
        }
        // post queues the task on the view's message queue, so it runs after this method returns,
        // when the bar already holds the new value, rather than inline.
        progressBar.post(SeatUpdateTask(this, progress, 1))
    }

    /**
     * Callbacks for the three tappable views; both methods are called only from the click lambdas
     * set up in init.
     */
    interface OnWidgetClickListener {
        fun onStateChanged(layout: Boolean)

        fun onClick()
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}

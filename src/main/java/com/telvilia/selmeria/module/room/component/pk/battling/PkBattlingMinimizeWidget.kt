/*
 * Builds a compact PK display by inflating its layout into itself, checking that each required
 * child exists and packing them into a PkMinimizeBinding. Construction calls play on the progress
 * animation. It also routes taps on the layout root to onWidgetClickListener, which can be set at
 * any time because it is read only when a tap happens. After construction, updateScores writes the
 * two sides' scores into the score texts.
 */
package com.telvilia.selmeria.module.room.component.pk.battling

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.anim.CountdownTextTimer
import com.telvilia.chatroom.repository.pk.proto.PkProgress
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.selmeria.module.room.component.pk.battling.PkMinimizeBinding

class PkBattlingMinimizeWidget(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: PkMinimizeBinding
    var pkState: CountdownTextTimer? = null

    /**
     * Renames the property's generated setter on the JVM; without it, that setter and
     * setOnWidgetClickListener below would both compile to
     * setOnWidgetClickListener(OnWidgetClickListener) and clash.
     */
    @set:JvmName("assignOnWidgetClickListener")
    var onWidgetClickListener: OnWidgetClickListener? = null

    /** The setter form the PK component calls. */
    fun setOnWidgetClickListener(listener: OnWidgetClickListener?) {
        onWidgetClickListener = listener
    }

    init {
        // Inflating against this with attachToRoot false gives the child layout params from this
        // FrameLayout but returns the inflated view itself, which the ConstraintLayout cast below
        // needs; addView then attaches it.
        LayoutInflater.from(context).inflate(R.layout.view_pk_battling_minimize_widget, this, false).also {
            addView(it)
        }.let { view ->
            val root = view as ConstraintLayout
            // Each required child is looked up in turn; the id of the first missing one is reported
            var missingId = 2131362953
            val ivAvatarA = ViewLookup.findChildViewById(2131362953, view) as VAvatar?
            if (ivAvatarA != null) {
                missingId = 2131362955
                val ivAvatarB = ViewLookup.findChildViewById(2131362955, view) as VAvatar?
                if (ivAvatarB != null) {
                    missingId = 2131363591
                    // This LinearLayout is only checked for presence and is not kept in the
                    // binding.
                    if (ViewLookup.findChildViewById(2131363591, view) as LinearLayout? != null) {
                        missingId = 2131364218
                        val animPkProgress = ViewLookup.findChildViewById(2131364218, view) as SvgaImageViewRes?
                        if (animPkProgress != null) {
                            missingId = 2131364567
                            val tvPkTime = ViewLookup.findChildViewById(2131364567, view) as TextView?
                            if (tvPkTime != null) {
                                missingId = 2131365074
                                val tvScoreA = ViewLookup.findChildViewById(2131365074, view) as TextView?
                                if (tvScoreA != null) {
                                    missingId = 2131365076
                                    val tvScoreB = ViewLookup.findChildViewById(2131365076, view) as TextView?
                                    if (tvScoreB != null) {
                                        val created = PkMinimizeBinding(root, ivAvatarA, ivAvatarB,
                                                animPkProgress, tvPkTime, tvScoreA, tvScoreB)
                                        animPkProgress.play("pk_progress.data")
                                        // The lambda reads onWidgetClickListener at tap time, so a
                                        // listener assigned after construction still receives
                                        // taps; while it is null, taps do nothing.
                                        root.setOnClickListener {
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
            // Reached only when a lookup returned null, and missingId then holds that lookup's id.
            // For example, if both avatars are found but the LinearLayout is not, the message
            // names the third id.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }.also {
            // Either the let returns the binding or the throw above fires, so the val is assigned
            // exactly once.
            binding = it
        }
    }

    /**
     * starterPkScore goes to tvScoreA and accepterPkScore to tvScoreB, each as its string form (a
     * score of 350 shows as "350"); since it sets view text, call it on the UI thread.
     */
    fun updateScores(pkProgress: PkProgress) {
        binding.tvScoreA.text = "${pkProgress.starterPkScore}"
        binding.tvScoreB.text = "${pkProgress.accepterPkScore}"
    }

    interface OnWidgetClickListener {
        fun onClick()
    }
}

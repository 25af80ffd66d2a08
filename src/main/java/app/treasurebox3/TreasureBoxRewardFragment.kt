/*
 * Builds and runs a dialog that shows the outcome of a treasure box draw. createBinding inflates
 * the treasure_box_reward layout, checks that each required child view exists and wraps them in a
 * TreasureBoxRewardBinding. onViewCreated then reads rewardAssignInfo once to choose between two
 * states: a won reward with its image and a congratulation text, or a coming-out text. Callers
 * must set rewardAssignInfo before the view is created, because nothing refreshes the views later.
 * In both states the tv_get view closes the dialog.
 */
package app.treasurebox3

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.ui.binding.TreasureBoxRewardBinding
import app.view.ViewUtils
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxRewardAssignInfo
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

class TreasureBoxRewardFragment :
    BaseDialogFragment<TreasureBoxRewardBinding>() {
    /**
     * Only onViewCreated reads this. Non-null selects the reward state and null selects the
     * coming-out state, so a value set after the view exists has no effect.
     */
    var rewardAssignInfo: RoomTreasureBoxRewardAssignInfo? = null
    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TreasureBoxRewardBinding {
        // Passing false keeps the inflated view out of container, which only supplies layout
        // parameters.
        val v = inflater.inflate(R.layout.treasure_box_reward, container, false)
        // Before each lookup, missingId is set to the ID being looked up, so a failed lookup
        // leaves it naming that view. For example, if reward_icon is absent, the code falls
        // through with missingId equal to R.id.reward_icon.
        var missingId = R.id.layout
        // The layout view is only checked for presence and is not passed into the binding.
        if (ViewLookup.findChildViewById(R.id.layout, v) as LinearLayout? != null) {
            missingId = R.id.reward_background
            val rewardBackground = ViewLookup.findChildViewById(R.id.reward_background, v) as FrameLayout?
            if (rewardBackground != null) {
                missingId = R.id.reward_icon
                val rewardIcon = ViewLookup.findChildViewById(R.id.reward_icon, v) as ImageView?
                if (rewardIcon != null) {
                    missingId = R.id.tv_get
                    val tvGet = ViewLookup.findChildViewById(R.id.tv_get, v) as TextView?
                    if (tvGet != null) {
                        missingId = R.id.txt_reward_subtitle
                        val txtRewardSubtitle = ViewLookup.findChildViewById(R.id.txt_reward_subtitle, v) as TextView?
                        if (txtRewardSubtitle != null) {
                            missingId = R.id.treasureBoxReward
                            val treasureBoxReward = ViewLookup.findChildViewById(R.id.treasureBoxReward, v) as VImageView?
                            if (treasureBoxReward != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type fails with a ClassCastException rather than the
                                // exception below.
                                return TreasureBoxRewardBinding(
                                    v as ConstraintLayout,
                                    rewardBackground,
                                    rewardIcon,
                                    tvGet,
                                    txtRewardSubtitle,
                                    treasureBoxReward
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, which puts the readable ID in
        // the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // With no binding, no view is changed and no click listener is set.
        binding?.also {
            val rewardAssignInfo = this@TreasureBoxRewardFragment.rewardAssignInfo
            val txtRewardTitle = it.txtRewardSubtitle
            val backgroundWinningLayout = it.rewardBackground
            val backgroundComingOutLayout = it.rewardIcon
            // Exactly one of the two views is VISIBLE and the other is GONE, and the subtitle text
            // matches that state.
            if (rewardAssignInfo != null) {
                backgroundWinningLayout.visibility = View.VISIBLE
                backgroundComingOutLayout.visibility = View.GONE
                it.treasureBoxReward.setImageURI(this.rewardAssignInfo?.rewardImage)
                txtRewardTitle.setText(R.string.vst_string_treasure_box_reward_congratulation)
            } else {
                backgroundComingOutLayout.visibility = View.VISIBLE
                backgroundWinningLayout.visibility = View.GONE
                txtRewardTitle.setText(R.string.vst_string_treasure_box_reward_coming_out)
            }
            val txtOk = it.tvGet
            // The same dismiss action is attached in both states.
            ViewUtils.setOnSafeClickListener(txtOk) { dismiss() }
        }
    }
}

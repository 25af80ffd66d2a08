/*
 * Shows the new-user reward pop-up under a priority scheduler. When a reception room id is passed,
 * the pop-up's button becomes a way into that room. The scheduler registers through
 * setOnTriggerListener and is told through onDismiss when the dialog closes. isShowing tries to
 * display the dialog and reports an analytics event when it succeeds. createBinding inflates the
 * layout and collects two reward grids and a button; onViewCreated reads the rewards from the
 * arguments, splits them across the grids by count and sets the button's action. The analytics
 * event and the button both read the same "reception_room_id" argument.
 */
package reward.newuser

import app.ui.dispatch3.AnalyticsEvent
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.binding2.NewUserRewardBinding
import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.appbaseui.dialog.IDialogTrigger
import app.widget.GridSpacingDecoration
import app.ui.base.BaseDialogFragment
import app.room.permission.MultiTypeListAdapter as TypedListAdapter
import app.navigation.RoomNavigator
import app.dialog.DialogTriggerProperty
import app.dialog.PriorityDialogScheduler
import views.ViewLookup
import app.view.ViewUtils

class NewUserRewardDialog : BaseDialogFragment<NewUserRewardBinding>(), IDialogTrigger {
    /**
     * The scheduler registered by setOnTriggerListener; getProperty also returns it, and onDismiss
     * notifies it.
     */
    var dismissListener: PriorityDialogScheduler? = null

    val dismissState = DialogTriggerProperty(2, 2)

    /**
     * Returns whether showDialogIfReady(null) succeeded and reports show_new_user_reward only
     * then, so a dialog that could not be shown is not counted.
     */
    override fun isShowing(): Boolean {
        if (showDialogIfReady(null)) {
            AnalyticsEvent("show_new_user_reward", 7).apply {
                val receptionId = arguments?.getString("reception_room_id")
                // type is "0" when the reception room id is absent or empty and "1" when one is
                // present, matching the button mode chosen in onViewCreated.
                putString("type", if (receptionId.isNullOrEmpty()) "0" else "1")
                report()
            }
            return true
        }
        return false
    }

    /**
     * Adapter for the first grid, which every reward count uses.
     */
    val rewardAdapter = TypedListAdapter(1)

    /**
     * Used only for the second grid, when exactly five rewards arrive.
     */
    val rewardAdapter2 = TypedListAdapter(1)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewUserRewardBinding {
        val view = inflater.inflate(2131559127, container, false)
        val idRvNewUserReward = 2131364006
        val rvNewUserReward = ViewLookup.findChildViewById(idRvNewUserReward, view) as RecyclerView? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(idRvNewUserReward)}"
        )
        val idRvNewUserReward2 = 2131364007
        val rvNewUserReward2 = ViewLookup.findChildViewById(idRvNewUserReward2, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(idRvNewUserReward2)}"
            )
        val idTvNewUserBtn = 2131364918
        val tvNewUserBtn = ViewLookup.findChildViewById(idTvNewUserBtn, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(idTvNewUserBtn)}"
        )
        // The title is only checked to exist; it is not passed to the binding.
        val idTvTitle = 2131365169
        ViewLookup.findChildViewById(idTvTitle, view) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(idTvTitle)}"
        )
        // The layout root must be a LinearLayout, or this cast throws.
        val llWrapper = view as LinearLayout
        return NewUserRewardBinding(llWrapper, rvNewUserReward, rvNewUserReward2, tvNewUserBtn)
    }

    /** Closes the dialog and takes the new user into the reception room [roomId] they were given. */
    private fun finishMeActivityForResult2(roomId: String) {
        // Taken before dismiss(); if the fragment is already detached this returns early, so the
        // dialog is neither dismissed nor is the room entered.
        val context = context ?: return
        dismiss()
        RoomNavigator.enterRoom(context, roomId)
    }

    override fun setOnTriggerListener(listener: PriorityDialogScheduler?) {
        dismissListener = listener
    }

    override fun getProperty(): PriorityDialogScheduler? {
        return dismissListener
    }

    override fun getPriority(): DialogTriggerProperty {
        return dismissState
    }

    override fun trigger() {
        // Only marks the shared priority object as showing; it does not display anything itself.
        getPriority().showing = true
    }

    override fun canTrigger(): Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal so the scheduler learns that this dialog is gone; nothing
        // happens if no listener was registered.
        dismissListener?.onCurrentDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Items that are not RewardItemSimple are dropped, and a missing argument gives an empty
        // list, which falls into the first branch.
        val rewards = arguments?.getParcelableArray("newUserRewards")
            ?.filterIsInstance<RewardItemSimple>() ?: emptyList()
        binding?.let {
            val rewardsSize = rewards.size
            val rvNewUserReward2 = it.rvNewUserReward2
            val rvNewUserReward = it.rvNewUserReward
            val rewardAdapter = rewardAdapter
            // Up to four rewards go into a two-column grid: 3 rewards give rows of 2 and 1, and
            // zero rewards leave an empty grid.
            if (rewardsSize in 0..4) {
                rvNewUserReward.layoutManager =
                    GridLayoutManager(/* context=      */ rvNewUserReward.context,
                                      /* spanCount=    */ 2,
                                      /* orientation=  */ GridLayoutManager.VERTICAL,
                                      /* reverseLayout= */ false)
                rvNewUserReward.addItemDecoration(GridSpacingDecoration(2,
                                                                        AppUtils.dpToPxRoundedInt(11),
                                                                        AppUtils.dpToPxRoundedInt(22),
                                                                        false,
                                                                        null))
                rewardAdapter.setMounts(rewards)
                rvNewUserReward.adapter = rewardAdapter
                rvNewUserReward2.visibility = View.GONE
            } else if (rewardsSize == 5) {
                // two rewards in the first grid, the other three in the second one
                rvNewUserReward.layoutManager =
                    GridLayoutManager(/* context=      */ rvNewUserReward.context,
                                      /* spanCount=    */ 2,
                                      /* orientation=  */ GridLayoutManager.VERTICAL,
                                      /* reverseLayout= */ false)
                rvNewUserReward.addItemDecoration(GridSpacingDecoration(2,
                                                                        AppUtils.dpToPxRoundedInt(11),
                                                                        AppUtils.dpToPxRoundedInt(22),
                                                                        false,
                                                                        null))
                // subList(0, 2) takes indices 0 and 1, and subList(2, 5) below takes 2, 3 and 4,
                // so each of the five appears once.
                rewardAdapter.setMounts(rewards.subList(0, 2))
                rvNewUserReward.adapter = rewardAdapter

                // Made visible here; the other two branches hide it.
                rvNewUserReward2.visibility = View.VISIBLE
                rvNewUserReward2.layoutManager =
                    GridLayoutManager(/* context=      */ rvNewUserReward2.context,
                                      /* spanCount=    */ 3,
                                      /* orientation=  */ GridLayoutManager.VERTICAL,
                                      /* reverseLayout= */ false)
                // The three-column grid uses 7 and 14 dp spacing, against 11 and 22 dp in the
                // two-column grid above.
                rvNewUserReward2.addItemDecoration(GridSpacingDecoration(3, AppUtils.dpToPxRoundedInt(7), AppUtils.dpToPxRoundedInt(14), false, null))
                rewardAdapter2.setMounts(rewards.subList(2, 5))
                rvNewUserReward2.adapter = rewardAdapter2
            } else {
                // Six or more rewards go into one three-column grid with wider 24 and 32 dp
                // spacing: 7 rewards give rows of 3, 3 and 1.
                rewardAdapter.setMounts(rewards)
                rvNewUserReward.layoutManager =
                    GridLayoutManager(/* context=      */ rvNewUserReward.context,
                                      /* spanCount=    */ 3,
                                      /* orientation=  */ GridLayoutManager.VERTICAL,
                                      /* reverseLayout= */ false)
                rvNewUserReward.addItemDecoration(GridSpacingDecoration(3,
                                                                        AppUtils.dpToPxRoundedInt(24),
                                                                        AppUtils.dpToPxRoundedInt(32),
                                                                        false,
                                                                        null))
                rewardAdapter.setMounts(rewards)
                rvNewUserReward.adapter = rewardAdapter
                rvNewUserReward2.visibility = View.GONE
            }
        }
        binding?.let {
            val button: TextView = it.tvNewUserBtn
            // Default action: the button only closes the dialog.
            ViewUtils.setOnSafeClickListener(button) {
                dismiss()
            }
            val receptionRoomId = arguments?.getString("reception_room_id")
            // With a reception room id, back press and outside taps cannot close the dialog, and
            // the button's text and action switch to entering the room.
            if (!receptionRoomId.isNullOrEmpty()) {
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
                button.setText(2131888538)
                ViewUtils.setOnSafeClickListener(button) {
                    finishMeActivityForResult2(receptionRoomId)
                }
            }
        }
    }
}

/*
 * Shows a room calculator summary dialog with the supporter total and count, the top supporter and
 * top charm user with avatar, nickname, uid and score, and an end time. The summary comes from one
 * of two places. If an event is set before the view is created, its summary is bound once and the
 * end button is hidden. With no event, the activity-scoped CalculatorViewModel is asked to fetch
 * for the shared view model's room id and is then observed for the view's lifetime. Avatar clicks
 * open a user profile dialog, and admins or the room owner get an end button that asks for
 * confirmation first.
 */
package app.chatroom.calculator

import android.graphics.Color
import app.result.LazyFactory
import com.telvilia.vgo.R
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.calculator.CalculatorViewModel
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.dispatch.CommonActionLambda
import app.chatroom.reception.FunctionObserver
import app.rennefen.RoomUserProfileFragment
import app.ui.base.BaseDialogFragment
import app.ui.binding.RoomCalculatorBinding
import app.ui2.DialogHelper
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorEvent
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.widget.widget.view.VAvatar
import java.util.Locale
import text.StringFormatter
import app.view.ViewUtils

class RoomCalculatorFragment : BaseDialogFragment<RoomCalculatorBinding>() {
    /**
     * Resolved lazily from the activity's ViewModelStore, so it is shared with other fragments of
     * the same activity; it must not be read before the fragment is attached, because
     * requireActivity would throw.
     */
    val viewModel: Lazy<CalculatorViewModel> =
        LazyFactory.createViewModelLazy(this, CalculatorViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

    /**
     * Uses the same activity scope and supplies the room id and the admin and owner checks used in
     * onViewCreated.
     */
    val sharedViewModel: Lazy<ChatRoomBaseViewModel> =
        LazyFactory.createViewModelLazy(this, ChatRoomBaseViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

    /**
     * Set this before the view is created to show an event's embedded summary instead of a live
     * one; a non-null event also hides the end button.
     */
    var event: RoomCalculatorEvent? = null

    fun showUserProfile(uid: Long) {
        // Showing a dialog fragment after state is saved throws IllegalStateException, so clicks
        // that arrive then, or while detached, are dropped.
        if (isAdded && !isStateSaved) {
            val fragmentManager = parentFragmentManager
            val userProfileFragment = RoomUserProfileFragment()
            val args = Bundle().apply { putLong("uid", uid) }
            userProfileFragment.setArguments(args)
            userProfileFragment.show(fragmentManager, "RoomUserProfilerFragment")
        }
    }

    fun bindSummary(summary: RoomCalculatorSummary) {
        // Returns without effect when no view binding exists, so a summary that arrives late is
        // dropped instead of crashing.
        val binding = binding ?: return
        binding.supporterSum.setText(summary.getSupporterSum().toString())
        binding.supporterCount.setText(summary.getSupporterCount().toString())

        val topSupporter = summary.getTopSupporter()
        val supporterFace = topSupporter?.getFaceImage()
        val topSupporterAvatar = binding.topSupporterAvatar
        topSupporterAvatar.loadWhenAttached(supporterFace, false, true)
        ViewUtils.setOnSafeClickListener(topSupporterAvatar) {
            // The listener captures this summary and reads the top supporter at click time; if
            // there is none, the click does nothing.
            val topSupporter1 = summary.getTopSupporter()
            topSupporter1?.let { showUserProfile(it.getId()) }
        }

        val topCharmUser = summary.getTopCharmUser()
        val charmFace = topCharmUser?.getFaceImage()
        val topCharmAvatar = binding.topCharmAvatar
        topCharmAvatar.loadWhenAttached(charmFace, false, true)
        ViewUtils.setOnSafeClickListener(topCharmAvatar) {
            val topCharmUser1 = summary.getTopCharmUser()
            topCharmUser1?.let { showUserProfile(it.getId()) }
        }

        // A missing user gives null here, which a TextView shows as empty text; the scores below
        // fall back to "0" instead.
        binding.topSupporterNickname.setText(summary.getTopSupporter()?.getNickName())
        binding.topCharmNickname.setText(summary.getTopCharmUser()?.getNickName())

        binding.supporterUid.setText(StringFormatter.concat(getString(R.string.uid), summary.getTopSupporter()?.getShortId()))
        binding.charmUid.setText(StringFormatter.concat(getString(R.string.uid), summary.getTopCharmUser()?.getShortId()))

        binding.supporterScore.setText(summary.getTopSupporter()?.getScore()?.toString() ?: "0")
        binding.charmScore.setText(summary.getTopCharmUser()?.getScore()?.toString() ?: "0")

        // If the summary has no calculator, endTime keeps whatever text it had before.
        val roomCalculator = summary.getRoomCalculator()
        if (roomCalculator != null) {
            // Integer division truncates: 5,430,000 ms gives 5430 s, 90 min and 1 h, shown as
            // "1h30m"; leftover seconds are dropped.
            val endTimeInSeconds = roomCalculator.getEndInMilliseconds() / 1000
            val minutes = endTimeInSeconds / 60
            val hours = minutes / 60
            // Hours wrap at 24, so 90,000,000 ms gives 25 h and shows "1h0m"; Locale.US keeps
            // ASCII digits whatever the device locale is.
            val hoursText = String.format(Locale.US, "%d", hours % 24)
            val minutesText = String.format(Locale.US, "%d", minutes % 60)
            binding.endTime.setText(hoursText + "h" + minutesText + "m")
        }
    }

    /**
     * Inflates the layout without attaching it to the parent; id is updated before each lookup,
     * and the exception below resolves that id to a resource name.
     */
    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): RoomCalculatorBinding {
        val view = layoutInflater.inflate(2131558481, viewGroup, false)
        // Every required child must be present; the id of the first missing one is reported
        var id = 2131361914
        val topCharmAvatar = ViewLookup.findChildViewById<VAvatar>(2131361914, view)
        if (topCharmAvatar != null) {
            id = 2131361927
            val topSupporterAvatar = ViewLookup.findChildViewById<VAvatar>(2131361927, view)
            if (topSupporterAvatar != null) {
                id = 2131362099
                // These four LinearLayouts only have to exist; none of them is passed to the
                // binding.
                if (ViewLookup.findChildViewById<LinearLayout>(2131362099, view) != null) {
                    id = 2131362156
                    if (ViewLookup.findChildViewById<LinearLayout>(2131362156, view) != null) {
                        id = 2131363575
                        if (ViewLookup.findChildViewById<LinearLayout>(2131363575, view) != null) {
                            id = 2131363599
                            if (ViewLookup.findChildViewById<LinearLayout>(2131363599, view) != null) {
                                id = 2131364522
                                val topCharmNickname = ViewLookup.findChildViewById<TextView>(2131364522, view)
                                if (topCharmNickname != null) {
                                    id = 2131364523
                                    val charmScore = ViewLookup.findChildViewById<TextView>(2131364523, view)
                                    if (charmScore != null) {
                                        id = 2131364524
                                        val charmUid = ViewLookup.findChildViewById<TextView>(2131364524, view)
                                        if (charmUid != null) {
                                            id = 2131364632
                                            val endCalculator = ViewLookup.findChildViewById<TextView>(2131364632, view)
                                            if (endCalculator != null) {
                                                id = 2131365134
                                                val topSupporterNickname = ViewLookup.findChildViewById<TextView>(2131365134, view)
                                                if (topSupporterNickname != null) {
                                                    id = 2131365135
                                                    val supporterScore = ViewLookup.findChildViewById<TextView>(2131365135, view)
                                                    if (supporterScore != null) {
                                                        id = 2131365136
                                                        val supporterUid = ViewLookup.findChildViewById<TextView>(2131365136, view)
                                                        if (supporterUid != null) {
                                                            id = 2131365165
                                                            val endTime = ViewLookup.findChildViewById<TextView>(2131365165, view)
                                                            if (endTime != null) {
                                                                id = 2131365181
                                                                val supporterSum = ViewLookup.findChildViewById<TextView>(2131365181, view)
                                                                if (supporterSum != null) {
                                                                    id = 2131365183
                                                                    val supporterCount = ViewLookup.findChildViewById<TextView>(2131365183, view)
                                                                    if (supporterCount != null) {
                                                                        // The root must be a ConstraintLayout, or this cast
                                                                        // throws ClassCastException.
                                                                        return RoomCalculatorBinding(
                                                                            view as ConstraintLayout,
                                                                            topCharmAvatar, topSupporterAvatar, topCharmNickname, charmScore, charmUid,
                                                                            endCalculator, topSupporterNickname, supporterScore, supporterUid, endTime,
                                                                            supporterSum, supporterCount
                                                                        )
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
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears the window background so only the layout's own drawing shows around the content.
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        val localEvent = event
        if (localEvent == null) {
            // Without a room id no fetch is started, but the observer is still registered, so any
            // summary the view model publishes is still bound.
            val chatRoomId = sharedViewModel.value.chatRoomLogic.roomId
            if (chatRoomId != null) {
                viewModel.value.fetchSummary(chatRoomId)
            }
            // Tied to viewLifecycleOwner, so observation ends when the view is destroyed; the cast
            // assumes the view model only publishes RoomCalculatorSummary values.
            viewModel.value.summary.observe(viewLifecycleOwner, FunctionObserver { summary -> bindSummary(summary as RoomCalculatorSummary) })
        } else {
            // An event's summary is bound once, with no fetch and no observer; a null summary
            // leaves the layout's default text.
            localEvent.getRoomCalculatorSummary()?.let { bindSummary(it) }
        }

        val binding = binding ?: return
        val currentEvent = event
        val endCalculator = binding.endCalculator

        // The end button is hidden for an event snapshot, or for a user who is neither admin nor
        // room owner. For example, an admin viewing the live summary sees it, while an owner
        // viewing an event does not.
        if (currentEvent != null || (!sharedViewModel.value.chatRoomLogic.isAdmin && !sharedViewModel.value.isRoomOwner())) {
            endCalculator.visibility = View.GONE
            return
        }

        endCalculator.visibility = View.VISIBLE
        // Ending is not done directly: the click opens a message dialog whose confirm action is a
        // CommonActionLambda with code 1 and this fragment.
        ViewUtils.setOnSafeClickListener(endCalculator) {
            val context = requireContext()
            val okAction = CommonActionLambda(1, this@RoomCalculatorFragment)
            val string = context.resources.getString(R.string.end_calculator_prompt)
            DialogHelper.showMessageDialog(context, string, okAction, true, null)
        }
    }

    companion object {
        /** A new summary dialog with no event set: it fetches the current room's summary itself. */
        @JvmStatic
        fun newInstance(): RoomCalculatorFragment = RoomCalculatorFragment()
    }
}

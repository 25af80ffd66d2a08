/*
 * Shows an invitation to become a room member, styled one of two ways by the inInvited argument,
 * with its buttons wired to RoomViewModel. Join calls joinRoomMember; a later true value on
 * seatsLiveData marks the room as joined, shows a toast, reports the join and dismisses. Refuse
 * sets hasClickedJoin and dismisses once negotiated calls back. On any other dismiss, a refusal
 * call is sent in the background and recorded. The checkbox state lives only in
 * roomViewModel.checked, which both the refusal call and the analytics read.
 */
package app.room.adapter2

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.facebook.imagepipeline.nativecode.b_2
import roomstate.RoomState
import app.event.Event
import app.rennefen.joinRoomMember
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberJoinCoinThresholdResult
import app.room.rules.RoomMemberRules
import app.roommember.refuseJoinRoomMemberCall
import analytics.Analytics
import app.ui.base.BaseActivity
import app.ui.dialog.BaseBindingFragment
import app.ui.binding.RoomMemberInviteBinding
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils.Companion.showShortToastRes
import app.view.setOnSafeClickListener
import app.utils2.ScreenUtils
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberInvitedData
import com.telvilia.vgo.R
import invite.RoomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomMemberInviteDialog : BaseBindingFragment<RoomMemberInviteBinding>() {

    /**
     * Read only in the invited layout, to fill the refusal-rule hours, so it must be set before
     * the view is created.
     */
    var invitedData: RoomMemberInvitedData? = null
    private val roomViewModel by viewModels<RoomViewModel>()
    private val inviteViewModel by activityViewModels<ChatRoomBaseViewModel>()
    private val adapter = InviteAdapter()

    /**
     * Set by the refuse button; onDismiss skips the automatic refusal when this field or the
     * hasClickJoin argument is true.
     */
    var hasClickedJoin = false

    /** Told when the dialog closes, whether or not the user joined (nothing when null). */
    var listener: DialogInterface.OnDismissListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomMemberInviteBinding {
        return RoomMemberInviteBinding.inflate(inflater, container, false)
    }

    /**
     * Logs only while the box is ticked; it is called after a join click and after the automatic
     * refusal.
     */
    private fun reportCheckboxChecked() {
        if (roomViewModel.checked) {
            Analytics.logEvent("room_invited_member_dialog_checkbox_checked")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the nullable binding into a local so the smart cast holds for this setup block;
        // the observers below read binding again because they can run later.
        val binding = binding
        if (binding != null) {
            val inInvited = arguments?.getBoolean("inInvited") ?: false
            val title = binding.title
            val subtitle = binding.subtitle
            val name = binding.roomName
            val notice = binding.ownerName
            val joinLayout = binding.llJoin
            val refuse = binding.tvRefuse
            val root = binding.root

            // Invited mode uses a dark text colour and the invited drawables, and it shows the
            // owner notice and the refuse button; otherwise both are gone and the theme's text
            // colour is used.
            if (inInvited) {
                notice.isVisible = true
                refuse.isVisible = true
                val color = Color.parseColor("#1D1D1D")
                name.setTextColor(color)
                subtitle.setTextColor(color)
                joinLayout.setBackgroundResource(R.drawable.room_member_invite_invited_button)
                root.setBackgroundResource(R.drawable.room_member_invite_invited_arrow)
                title.setTextColor(color)

                val llCheck = binding.llCheck
                // The checkbox is shown only once the user has refused member invites at least
                // twice today. The show event is tracked only in that case.
                llCheck.isVisible = ScreenUtils.getRefuseInvitedBeingRoomMemberCount() >= 2
                if (llCheck.isVisible) Analytics.logEvent("room_invited_member_dialog_checkbox_show")
                llCheck.setOnClickListener {
                    binding.checkBox.toggle()
                }
                // Keeps roomViewModel.checked in step with the box, and onDismiss reads the choice
                // only from there.
                binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    roomViewModel.checked = isChecked
                }
                val data = invitedData
                // Falls back to 6 hours when no invitation data is set.
                binding.ruleText.text = getString(
                    R.string.room_member_invited_refuse_text,
                    if (data != null) data.turnDownInvitedJoinRoomMemberHour.toString() else "6"
                )
            } else {
                notice.isGone = true
                refuse.isGone = true
                val color = resources.getColor(R.color.text_2_color)
                name.setTextColor(color)
                subtitle.setTextColor(color)
                joinLayout.setBackgroundResource(R.drawable.room_member_invite_button)
                root.setBackgroundResource(R.drawable.room_member_invite_arrow)
                title.setTextColor(color)
            }

            // The loading dialog is shown only when the host is a BaseActivity. The flag is set
            // before negotiated runs, so the dismiss from its callback does not send a second
            // refusal.
            refuse.setOnSafeClickListener {
                (activity as? BaseActivity)?.showLoadingDialog()
                hasClickedJoin = true
                roomViewModel.negotiated { dismiss() }
            }

            // The click is recorded in the arguments bundle, which onDismiss reads back; if
            // arguments is null, nothing is stored and a later dismiss still sends a refusal.
            joinLayout.setOnSafeClickListener {
                arguments?.putBoolean("hasClickJoin", true)
                roomViewModel.joinRoomMember()
                reportCheckboxChecked()
            }

            binding.recycler.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Reads inInvited from the arguments again, so the adapter matches the layout
                // chosen above.
                this@RoomMemberInviteDialog.adapter.inInvited = arguments?.getBoolean("inInvited") ?: false
                setHasFixedSize(true)
                adapter = this@RoomMemberInviteDialog.adapter
            }

            binding.ivRoomMemberRule.setOnSafeClickListener {
                RoomMemberRules.open(it.context)
            }
        }

        // Tied to this fragment's lifecycle; each non-null room info refreshes the avatar, the
        // room name and the owner line built from the owner's nickname.
        inviteViewModel.roomInfoLive.observe(this) { roomInfo ->
            if (roomInfo != null) {
                binding?.avatar?.setUserAvatar(roomInfo.roomFaceUrl, false, true)
                binding?.roomName?.text = roomInfo.roomName
                binding?.ownerName?.let { ownerName ->
                    val string = ownerName.resources.getString(R.string.room_member_owner_name)
                    ownerName.text = String.format(string, roomInfo.ownerNickName)
                }
            }
        }

        roomViewModel.seatsLiveData.observe(this) {
            val success = (it as Event<*>).getContentIfNotHandled()
            // Only a true content goes on; null or false leaves the dialog open.
            if (success == true) {
                val roomId = inviteViewModel.chatRoomLogic.roomId
                // The room is marked as joined in the shared room state only when the chat room
                // logic has an id; the toast, report and dismiss happen either way.
                if (roomId != null) RoomState.roomStore.roomState.setRoomMember(roomId, true)
                showShortToastRes(R.string.join_room_subscribe_success)
                val event = AnalyticsEvent("room_group_join", 7)
                event.putString("type", "2")
                event.report()
                dismiss()
            }
        }

        roomViewModel.stateLiveData.observe(this) { count ->
            binding?.coinText?.let { coinText ->
                val string = coinText.resources.getString(R.string.room_invited_coin_text)
                // Fills the coin text template with the value's text.
                coinText.text = String.format(string, count.toString())
            }
        }

        roomViewModel.timerLiveData.observe(this) {
            // Each value is passed to the adapter, and the non-null assertion throws on null.
            adapter.updateMemberPrivileges(it!!)
        }
        roomViewModel.kickLiveData.observe(this) {
            // Casts the value to the threshold result and shows its join coin threshold as text.
            binding?.thresholdText?.text = (it as GetRoomMemberJoinCoinThresholdResult?)?.joinRoomMemberCoinThreshold.toString()
        }

        // Both fetches start after every observer above is attached, so their results reach the
        // views.
        roomViewModel.fetchRoomMemberCount()
        roomViewModel.fetchJoinCoinThreshold()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is told before the flag check, so it runs on every dismiss, including after
        // join or refuse.
        listener?.onDismiss(dialog)
        val hasClick = arguments?.getBoolean("hasClickJoin", false) == true
        // The argument flag comes from the join button and the field from the refuse button;
        // either one means the user already chose.
        if (hasClick || hasClickedJoin) return
        // Closing the dialog without joining or refusing counts as a refusal.
        GlobalScope.launch(Dispatchers.IO) {
            // Nothing is sent or recorded when there is no current room id.
            val roomId = RoomState.roomStore.roomState.roomId ?: return@launch
            val checked = roomViewModel.checked
            b_2.o(Dispatchers.IO, "refuseJoinRoomMember") {
                refuseJoinRoomMemberCall(roomId, checked)
            }
            // These run after b_2.o returns, on the IO dispatcher.
            ScreenUtils.recordRoomMemberInviteRefusal()
            reportCheckboxChecked()
        }
    }
}

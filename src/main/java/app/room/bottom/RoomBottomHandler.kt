/*
 * Handles four bottom-bar events against a fixed RootContainerBinding. Type 0 and the default
 * branch set ivSeatSort visibility from room info or seat info, type 1 opens the seat queue and
 * hides its dot, and type 2 turns a reply event into either an @mention in the input or a
 * quoted-reply preview. The secondary constructor only reorders its arguments. arg is cast per
 * type, so the caller must pass the matching value.
 */
package app.room.bottom

import android.text.Editable
import android.view.View
import analytics.Analytics
import app.chat3.ReplyUserInfo
import app.event.Event
import app.room.seat2.SeatQueueFragment
import roomstate.RoomState
import app.seat.SeatsViewModel
import app.ui.binding.RootContainerBinding
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.chatroom.repository.room.proto.RoomInfo

/** Observer and click callbacks of [BottomOperateFragment] bound to its [RootContainerBinding]; [type] selects the action. */
class RoomBottomHandler(private val binding: RootContainerBinding, private val fragment: BottomOperateFragment, private val type: Int) : Function1<Any?, Any?> {
    constructor(fragment: BottomOperateFragment, binding: RootContainerBinding, type: Int) : this(binding, fragment, type)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val f = fragment
        val b = binding
        return when (type) {
            0 -> {
                val roomInfo = arg as RoomInfo?
                val roomConfig = roomInfo?.roomConfig
                // Seat sort can appear only when the seat mode type is 2. A null room info or
                // config hides it.
                val isSeatMode = roomInfo != null && roomConfig != null && roomConfig.seatModeType == 2

                if (isSeatMode) {
                    val seatsViewModel: SeatsViewModel = f.roomSeatViewModel
                    val lockState = seatsViewModel.micSeatLockData.value
                    // In seat mode the button shows when there is no lock state yet or the user is
                    // an admin or the room owner. For example, a plain member with a lock value
                    // present sees it hidden.
                    if (lockState == null || f.operateViewModel.permission.isAdmin || f.operateViewModel.isRoomOwner()) {
                        b.operateBar.ivSeatSort.visibility = View.VISIBLE
                    } else {
                        b.operateBar.ivSeatSort.visibility = View.GONE
                    }
                } else {
                    b.operateBar.ivSeatSort.visibility = View.GONE
                }
                Unit
            }
            1 -> {
                // The queue dialog opens only while the fragment is added and its state is not
                // saved, which avoids a commit after save. The dot is hidden either way.
                if (f.isAdded && !f.isStateSaved) {
                    val seatQueueFragment = SeatQueueFragment()
                    seatQueueFragment.show(f.childFragmentManager, "SeatQueueFragment")
                }
                b.operateBar.seatQueueDot.visibility = View.GONE
                Unit
            }
            2 -> {
                // Only a non-null result from getContentIfNotHandled is acted on, and the reply
                // analytics event is logged only in that case.
                val replyInfo = (arg as Event<ReplyUserInfo?>).getContentIfNotHandled()
                if (replyInfo != null) {
                    val content = replyInfo.content
                    val nickname = replyInfo.nickname
                    if (content.isNullOrEmpty()) {
                        // no quoted message: reply by mentioning the nickname in the input
                        val inputField = b.chatInput.etMsg
                        // This Pair tag is what the send handler checks against the "@nickname"
                        // prefix to keep the mention user id.
                        inputField.tag = Pair(nickname, replyInfo.userId)
                        val cur = b.chatInput.etMsg.text.toString()
                        // The mention goes before the existing text on its own line, and the
                        // cursor moves to the end. For example, nickname "nick" with text "hi"
                        // gives "@nick\nhi".
                        val newText = "@$nickname\n$cur"
                        val editable = Editable.Factory().newEditable(newText)
                        val input = b.chatInput.etMsg
                        input.setText(editable)
                        input.setSelection(newText.length)
                        // Any quoted-reply preview is cleared, since the tag now holds the Pair.
                        f.clearReplyPreview()
                        f.showMsgInput(50, true)
                    } else {
                        // A ReplyUserInfo tag makes the send handler attach a QuotedMessageDto
                        // when its message id is non-empty.
                        b.chatInput.etMsg.tag = replyInfo
                        // The preview reads the fragment's current binding rather than b, and is
                        // skipped when that binding is null.
                        val currentBinding = f.binding as RootContainerBinding?
                        val included = currentBinding?.chatInput
                        if (included != null) {
                            included.layoutReply.visibility = View.VISIBLE
                            included.tvReplyName.text = nickname
                            included.tvReplyContent.text = content
                        }
                        f.showMsgInput(300, true)
                    }
                    Analytics.logEvent("r_msg_input_reply_nickname")
                }
                Unit
            }
            else -> {
                val seatEvent = arg as RoomSeatInfo?
                if (seatEvent != null && seatEvent.blockVoice) {
                    // The first background is used when the seat has blockVoice set. Null seat
                    // info or blockVoice false gets the other.
                    b.chatInput.blockVoiceIcon.setBackgroundResource(2131230911)
                } else {
                    b.chatInput.blockVoiceIcon.setBackgroundResource(2131230869)
                }
                // With null seat info, or for an admin or owner, seat sort is shown only in seat
                // mode 2 and is otherwise left as it was. Every other case hides it.
                if (seatEvent == null || f.operateViewModel.permission.isAdmin || f.operateViewModel.isRoomOwner()) {
                    if (RoomState.seatModeType == 2) {
                        b.operateBar.ivSeatSort.visibility = View.VISIBLE
                    }
                } else {
                    b.operateBar.ivSeatSort.visibility = View.GONE
                }
                Unit
            }
        }
    }
}

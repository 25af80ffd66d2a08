/*
 * Dispatches a click or callback on the game-room bottom fragment by type. The actions are
 * toggling the message panel, opening the gift or emotion panels, updating seat icons, sending the
 * typed message, switching chat type, hiding the panel and clearing input. param is read only by
 * type 2, which casts it to RoomSeatInfo.
 */
package app.game.callbacks

import android.widget.EditText
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.chat3.ReplyUserInfo
import app.emotion.play.RoomEmotionPanelFragment
import app.game.match.MatchGameRoomController
import app.log.LogUtil
import app.misc2.AppHub
import app.prop.recycler.ActionInvoker
import com.telvilia.chatroom.repository.room.proto.QuotedMessageDto
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment

class GameRoomBottomClickListener(private val fragment: GameRoomBottomFragment, private val type: Int) : (Any) -> Unit  {

    override fun invoke(param: Any) {
        when (type) {
            0 -> {
                // A panelState other than 0 or 1 changes nothing, but the analytics event is still
                // logged.
                when (fragment.panelState) {
                    0 -> fragment.setPanelVisible(true)
                    1 -> fragment.setPanelVisible(false)
                }
                Analytics.logEvent("r_msg_entry")
            }

            1 -> AppHub.showGiftPanel(fragment)

            2 -> fragment.updateSeatIcons(param as RoomSeatInfo)

            3 -> {
                val emotionPanel = RoomEmotionPanelFragment().apply {
                    this.presenter = ActionInvoker(22)
                }
                val fragmentManager = fragment.childFragmentManager
                // Showing a dialog fragment after state is saved throws IllegalStateException, so
                // in that case the show is skipped and logged.
                if (!fragmentManager.isStateSaved) {
                    emotionPanel.show(fragmentManager, "RoomEmotionPanelFragment")
                } else {
                    LogUtil.info(
                        "RoomEmotionPanelFragment",
                        "createInstanceAndShow. activity has saved state. ignore show dialog fragment"
                    )
                }
            }

            4 -> {
                fragment.binding?.let { binding ->
                    val editText = binding.inputBar.messageInput as EditText
                    val message = editText.text.toString().trim()
                    // The input's tag carries send context: a Pair of mention text and user id, or
                    // a ReplyUserInfo for a quoted reply.
                    val tag = editText.tag
                    var id: Long? = null
                    if (tag is Pair<*, *>) {
                        val atContent = tag.first as? String
                        id = tag.second as? Long
                        // The mention id is kept only while the trimmed message still starts with
                        // the mention text. For example, tag ("@Ann ", 42L) with "@Ann hi" keeps
                        // 42, but "hi" drops it.
                        if (atContent == null || !message.startsWith(atContent)) {
                            id = null
                        }
                    }
                    var quotedMessage: QuotedMessageDto? = null
                    (tag as? ReplyUserInfo)?.let { userInfo ->
                        if (!userInfo.messageId.isNullOrEmpty()) {
                            // A quote is attached only when the reply's message id is non-empty.
                            quotedMessage = QuotedMessageDto(userInfo.messageId, userInfo.userId, null, null)
                        }
                    }
                    // Blank input after trimming sends nothing, logs no event and leaves the panel
                    // open.
                    if (message.isNotEmpty()) {
                        fragment.bottomViewModel.sendRoomMessage(
                            message,
                            id,
                            1,
                            quotedMessage,
                            com.bumptech.glide.load.engine.n_2(binding, tag, fragment, 25)
                        )
                        val event = AnalyticsEvent("g_pk_r_op", 7)
                        // The analytics type is "0" when the match mode type is 1 and "1" for any
                        // other mode.
                        if (MatchGameRoomController.matchState.modeType == 1) {
                            event.putString("type", "0")
                        } else {
                            event.putString("type", "1")
                        }
                        event.putString("code", "1")
                        Analytics.logEvent(event)
                        fragment.hideMsgPanel()
                    }
                }
            }

            5 -> fragment.toggleChatType()

            6 -> {
                // Type 6 toggles only when the panel state is not 0.
                if (fragment.panelState != 0) {
                    fragment.toggleChatType()
                }
            }

            7 -> fragment.hideMsgPanel()

            else -> fragment.clearInputState()
        }
    }
}

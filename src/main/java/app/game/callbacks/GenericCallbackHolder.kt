package app.game.callbacks

import app.chat3.MessageListAdapter
import app.home.roomlist.RoomListAdapter
import app.ui.callbacks.CallbackHandler
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import homeroom.HomeRoomFragment
import app.ui.base.BaseActivity
import app.ui.base.BaseFragmentV1
import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder

/**
 * Callback holder shared by several screens; [kind] tells what [target] (and [extra]) are:
 * 6: the room password was set from the room settings: the activity's loading goes away;
 * 8: a holder whose [target] caches the open database's wrapper (written by its reader);
 * 12: item events of a message list's holders, handed to the adapter's user click listener;
 * 17: a special relation was removed: the relation page's loading goes away.
 * 9: a room of the home room list was tapped (the home screen's room click).
 * Kind 26 (emotion animation file) has no branch: its site does not show what it does. No site shows which kind answers showInvitedMembers or showPanel.
 */
class GenericCallbackHolder(@JvmField val kind: Int, @JvmField var target: Any?) :
    SimpleResultCallback, RoomMessageBaseHolder.OnMsgItemClick, RoomListAdapter.OnRoomItemClick {

    @JvmField
    var extra: Any? = null

    constructor(kind: Int) : this(kind, null)

    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target) {
        this.extra = extra
    }

    override fun onSuccess() {
        when (kind) {
            6 -> (target as BaseActivity).dismissLoading()
            17 -> (target as BaseFragmentV1<*>).hideLoading()
        }
    }

    override fun onError(code: Int?) {
        when (kind) {
            6 -> (target as BaseActivity).dismissLoading()
            17 -> (target as BaseFragmentV1<*>).hideLoading()
        }
    }

    private val userClickListener: RoomMessageBaseHolder.OnMsgItemClick?
        get() = if (kind == 12) (target as MessageListAdapter).userClickListener else null

    override fun onUserNameClick(uid: String): Boolean = userClickListener?.onUserNameClick(uid) ?: false

    override fun onMsgClick(message: ChatRoomMessage) {
        userClickListener?.onMsgClick(message)
    }

    override fun onMsgLongPress(message: ChatRoomMessage): Boolean = userClickListener?.onMsgLongPress(message) ?: false

    override fun onMsgReply(message: ChatRoomMessage): Boolean = userClickListener?.onMsgReply(message) ?: false

    override fun onMsgRecall(message: ChatRoomMessage): Boolean = userClickListener?.onMsgRecall(message) ?: false

    override fun onReportClick(msg: ChatRoomMessage): Boolean = userClickListener?.onReportClick(msg) ?: false

    /** Kind 9: a room of the home room list was tapped; the home screen's room click enters it. */
    override fun onRoomClick(roomInfo: RoomInfo) {
        when (kind) {
            9 -> CallbackHandler(kind, target as HomeRoomFragment).onRoomClick(roomInfo)
        }
    }

    /** A room member invite for the current user arrived. */
    fun showInvitedMembers(invitedData: Any?) {
    }

    /** The emotion play view was reset; [info] is the panel to show, null for none. */
    fun showPanel(info: Any?) {
    }

    /** An emotion started playing; [info] is the panel to hide, null for all. */
    fun hidePanel(info: Any?) {
    }
}

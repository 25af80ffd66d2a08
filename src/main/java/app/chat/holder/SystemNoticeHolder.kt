/*
 * Renders system notices and reminders in the room message list, and the constructor decides the
 * layout. The two-argument form wraps a ConstraintLayout root with a single text view in a
 * TextLayoutBinding. The three-argument form wraps a FrameLayout root with banner and reminder
 * sections in a SystemNoticeBinding. bind3 switches on which binding was built, so a holder
 * follows one branch for its whole life. In the text branch, the message type and its typeData
 * pick a localized string and, for seat changes, a click listener; in the reminder branch, the
 * typeData code picks the visible section or hides the row.
 */
package app.chat.holder

import android.view.View
import views.ViewLookup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.TextLayoutBinding
import chatroom.message.ChatRoomMessage
import com.telvilia.chatroom.repository.room.imnotify.proto.AdministratorEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangeRoomSeatModeEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangeRoomSeatTypeEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.KickUserEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomRestrictUserEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder.OnMsgItemClick
import com.telvilia.widget.widget.view.VImageView
import chat.room.message.MsgViewHolder
import app.log.LogUtil
import app.login.LocalUserRepository
import app.rennefen.MenuClickListener
import app.chat3.QuickActionClickListener
import roomstate.RoomState
import app.chat.binding.SystemNoticeBinding

class SystemNoticeHolder : MsgViewHolder {
    /**
     * Either a TextLayoutBinding or a SystemNoticeBinding, fixed at construction; because it is a
     * val, the smart casts inside bind3's when hold for each branch.
     */
    val binding: ViewBinding
    /**
     * Holds the OnMsgItemClick from the two-argument constructor or the QuickActionClickListener
     * from the three-argument one, which is why it is typed Any.
     */
    val clickListener: Any

    /**
     * Requires tv_room_message_add under the view and a ConstraintLayout root; a missing text view
     * throws NullPointerException naming the resource, and a root of another class throws
     * ClassCastException.
     */
    constructor(view: View, onMsgItemClick: OnMsgItemClick) : super(view, onMsgItemClick) {
        val vTextView = ViewLookup.findChildViewById(R.id.tv_room_message_add, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_room_message_add)}"
            )
        val textLayoutBinding = TextLayoutBinding(view as ConstraintLayout, vTextView, 0)
        binding = textLayoutBinding
        clickListener = onMsgItemClick
    }
    /**
     * Every child looked up below must exist, or a NullPointerException naming the missing ID is
     * thrown; the root must be a FrameLayout for the cast in the SystemNoticeBinding call.
     */
    constructor(view: View, onMsgItemClick: OnMsgItemClick, onButtonClick: QuickActionClickListener) : super(view, onMsgItemClick) {
        clickListener = onButtonClick
        val clSystemNotice = ViewLookup.findChildViewById(R.id.cl_system_notice, view) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.cl_system_notice)}"
            )
        val clFollowRoomOwner = ViewLookup.findChildViewById(R.id.cl_follow_room_owner, view) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.cl_follow_room_owner)}"
            )
        val ivFollowRoomOwnerAdd = ViewLookup.findChildViewById(R.id.iv_follow_room_owner_add, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_follow_room_owner_add)}"
            )
        val ivRoomMessageBgAdd = ViewLookup.findChildViewById(R.id.iv_room_message_bg_add, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_room_message_bg_add)}"
            )
        val ivRoomOwnerAdd = ViewLookup.findChildViewById(R.id.iv_room_owner_add, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_room_owner_add)}"
            )
        val tvRoomMessageAdd = ViewLookup.findChildViewById(R.id.tv_room_message_add, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_room_message_add)}"
            )
        val tvRoomMessageAddNotice =
            ViewLookup.findChildViewById(R.id.tv_room_message_add_notice, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.tv_room_message_add_notice)}"
                )
        val vImageView = ViewLookup.findChildViewById(R.id.vivImageView, view) as VImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.vivImageView)}"
            )
        // Arguments are positional and several share a type (five ImageView-typed views, two
        // TextViews), so a swap here would still compile but would put the wrong view behind a
        // binding property.
        binding = SystemNoticeBinding(
            view as FrameLayout,
            clSystemNotice,
            clFollowRoomOwner,
            ivFollowRoomOwnerAdd,
            ivRoomMessageBgAdd,
            ivRoomOwnerAdd,
            tvRoomMessageAdd,
            tvRoomMessageAddNotice,
            vImageView,
            6
        )
    }

    // These rows have no separate content frame.
    override fun getContentView(): View? = null

    /**
     * Each branch first clears what an earlier bind set, then fills in only what the current
     * message supplies.
     */
    override fun bind3(message: ChatRoomMessage) {
        when (binding) {
            is TextLayoutBinding -> {
                // Because text and click listener are cleared first, a type or typeData that no
                // case below handles leaves an empty row with no click action.
                binding.text.text = null
                binding.root.setOnClickListener(null)
                // Both the type and the runtime class of typeData are checked; a type 4 message
                // carrying other data matches none of the later type checks, so its text stays
                // empty.
                if (message.type == 4 && message.typeData is AdministratorEvent) {
                    val administratorEvent = message.typeData as AdministratorEvent
                    // eventType 1 and 3 format the user's name into the string, 2, 4 and 5 use
                    // fixed strings, and any other code leaves the text empty.
                    when (administratorEvent.eventType.toInt()) {
                        1 -> {
                            val string = binding.root.resources.getString(R.string.message_add_admin_event)
                            // orEmpty turns a null userName into an empty string, so the
                            // placeholder is filled with nothing instead of the word null that
                            // String.format would print.
                            binding.text.text = String.format(string, administratorEvent.userName.orEmpty())
                        }
                        3 -> {
                            val string = binding.root.resources.getString(R.string.message_del_admin_event)
                            binding.text.text = String.format(string, administratorEvent.userName.orEmpty())
                        }
                        2 -> binding.text.setText(R.string.message_add_admin_apply)
                        5 -> binding.text.setText(R.string.message_self_add_admin)
                        4 -> binding.text.setText(R.string.message_self_del_admin)
                    }
                } else if (message.type == 3) {
                    // A type 3 message without a KickUserEvent shows the message's own text
                    // instead.
                    if (message.typeData is KickUserEvent) {
                        val kickUserEvent = message.typeData as KickUserEvent
                        val string2 = binding.root.resources.getString(R.string.message_kick_user_event)
                        val operateUser = kickUserEvent.operateUser
                        // Each party is shown as shortId and nickName joined by a space; for
                        // example, shortId 1024 gives "1024 " followed by the nickname, and a
                        // missing user becomes UNKNOWN.
                        val str = if (operateUser != null) "${operateUser.shortId} ${operateUser.nickName}" else "UNKNOWN"
                        val targetUser = kickUserEvent.targetUser
                        val str2 = if (targetUser != null) "${targetUser.shortId} ${targetUser.nickName}" else "UNKNOWN"
                        binding.text.text = String.format(
                            string2,
                            str,
                            str2
                        )
                    } else {
                        binding.text.text = message.text
                    }
                } else if (message.type == 15) {
                    // Type 15 renders only when typeData is a ChangeRoomSeatTypeEvent; otherwise
                    // the row stays empty and unclickable.
                    if (message.typeData is ChangeRoomSeatTypeEvent) {
                        val seatTypeEvent = message.typeData as ChangeRoomSeatTypeEvent
                        // owner selects the self-phrased string; either version takes only the
                        // operator's nickname as its argument.
                        val string4 = if (seatTypeEvent.owner) {
                            binding.root.resources.getString(R.string.message_self_modify_send_way)
                        } else {
                            binding.root.resources.getString(R.string.message_modify_send_way)
                        }
                        binding.text.text = String.format(
                            string4,
                            seatTypeEvent.operateUserNickName
                        )
                        // This and the type 18 case are the only places that make the row
                        // clickable; MsgClickListener gets 0 here and 1 there.
                        binding.root.setOnClickListener(
                            MsgClickListener(
                                this,
                                message,
                                0
                            )
                        )
                    }
                } else if (message.type == 18) {
                    if (message.typeData is ChangeRoomSeatModeEvent) {
                        val seatModeEvent = message.typeData as ChangeRoomSeatModeEvent
                        // As with type 15, owner picks the self-phrased variant, and the format
                        // takes the nickname plus a seat-state string.
                        val string5 = if (seatModeEvent.owner) {
                            binding.root.resources.getString(R.string.message_self_modify_seat_mode)
                        } else {
                            binding.root.resources.getString(R.string.message_modify_seat_mode)
                        }
                        val root = binding.root
                        binding.text.text = String.format(
                            string5,
                            seatModeEvent.operateUserNickName,
                            if (seatModeEvent.seatModeType.toInt() == 2) {
                                root.resources.getString(R.string.empty_seat)
                            } else {
                                root.resources.getString(R.string.full_seat)
                            }
                        )
                        binding.root.setOnClickListener(
                            MsgClickListener(
                                this,
                                message,
                                1
                            )
                        )
                    }
                } else if (message.type == 19) {
                    // typeData must be a boxed Int; any other class yields null and the text stays
                    // empty.
                    val num = when (val any = message.typeData) {
                        is Int -> {
                            any
                        }
                        else -> null
                    }
                    // An Int of 2 selects room_vote_close_text and 1 selects room_vote_open_text;
                    // any other Int shows nothing.
                    if (num != null && num.toInt() == 2) {
                        binding.text.text = binding.root.resources.getString(R.string.room_vote_close_text)
                    } else if (num != null && num.toInt() == 1) {
                        binding.text.text = binding.root.resources.getString(R.string.room_vote_open_text)
                    }
                } else if (message.type == 22) {
                    // Same Int extraction as type 19, but here every Int value, including 0 or a
                    // negative one, is formatted into room_mute_user_message_text.
                    val num = when (val any2 = message.typeData) {
                        is Int -> {
                            any2
                        }
                        else -> null
                    }
                    if (num != null) {
                        binding.text.text = String.format(
                            binding.root.resources.getString(R.string.room_mute_user_message_text), num
                        )
                    }
                } else {
                    // Type 24 requires a RoomRestrictUserEvent; type 24 with other data, and any
                    // other type reaching this point, keeps the empty text.
                    if (message.type == 24) {
                        val typeData = message.typeData
                        if (typeData is RoomRestrictUserEvent) {
                            val event = typeData as RoomRestrictUserEvent
                            // The current uid decides the wording. A null uid or a different
                            // disableUserId uses the public notice with target nickname, operator
                            // nickname and minutes; a matching uid uses the personal notice with
                            // minutes only.
                            val user = LocalUserRepository.getCurrentUid()
                            if (user == null || event.disableUserId != user) {
                                val text = itemView.getContext().getString(R.string.kicked_out_public_notice)
                                binding.text.setText(
                                    String.format(
                                        text,
                                        event.disableUserNickName,
                                        event.operatorUserNickName,
                                        event.minutes
                                    )
                                )
                            } else {
                                val text =
                                    itemView.getContext().getString(R.string.kicked_out_public_notice_for_you)
                                binding.text.setText(
                                    String.format(
                                        text,
                                        event.minutes
                                    )
                                )
                            }
                        }
                    }
                }
            }
            is SystemNoticeBinding -> {
                (binding.root as FrameLayout).visibility = View.VISIBLE
                (binding.bannerLayout as ConstraintLayout).visibility = View.GONE
                (binding.reminderLayout as ConstraintLayout).visibility = View.GONE
                (binding.reminderImage as VImageView).setImageURI(null as String?)
                (binding.firstIcon as ImageView).setImageDrawable(null)
                (binding.titleText as TextView).text = null
                (binding.secondIcon as ImageView).setImageDrawable(null)
                // All sections are hidden and the images and title cleared before this check, so a
                // message of any other type ends with the whole row gone; the log names 14 as the
                // reminder message type.
                if (message.type != 14) {
                    LogUtil.logError("RoomReminderMessageHolder", "message.type is not TYPE_REMINDER_MESSAGE !")
                    (binding.root as FrameLayout).visibility = View.GONE
                    return
                }
                (binding.root as FrameLayout).setOnClickListener(MenuClickListener(this, 20, message))
                // typeData is compared with equals against Int constants. 50, 20, 30 and 40 show
                // the banner section with a title, a leading icon and an arrow; 10 and 11 show the
                // reminder section with the room image. Anything else hides the row, including a
                // Long or String with the same digits.
                val typeData = message.typeData
                if (typeData == 50) {
                    (binding.bannerLayout as ConstraintLayout).visibility = View.VISIBLE
                    (binding.titleText as TextView).setText(R.string.reminder_room_draw)
                    (binding.firstIcon as ImageView).setImageResource(R.drawable.ic_room_reminder_draw)
                    (binding.secondIcon as ImageView).setImageResource(R.drawable.ic_arrow_right)
                } else if (typeData == 10) {
                    (binding.reminderLayout as ConstraintLayout).visibility = View.VISIBLE
                    // The room image comes from the shared RoomState store at bind time, not from
                    // the message; when roomInfo is null, the URL passed on is null.
                    val roomInfo = RoomState.roomStore.roomState.roomInfo
                    val roomFaceUrl = roomInfo?.roomFaceUrl
                    val roomCardStyle = VImageView.styleConfig
                    (binding.reminderImage as VImageView).loadWhenAttached(roomFaceUrl, false, true)
                    (binding.subtitleText as TextView).setText(R.string.reminder_add_room_plugin)
                    (binding.thirdIcon as ImageView).setImageResource(R.drawable.ic_room_reminder_plugin)
                } else if (typeData == 11) {
                    (binding.reminderLayout as ConstraintLayout).visibility = View.VISIBLE
                    // Same lookup as the 10 case; only the subtitle string and the icon differ.
                    val roomInfo = RoomState.roomStore.roomState.roomInfo
                    val roomFaceUrl = roomInfo?.roomFaceUrl
                    val roomCardStyle = VImageView.styleConfig
                    (binding.reminderImage as VImageView).loadWhenAttached(roomFaceUrl, false, true)
                    (binding.subtitleText as TextView).setText(R.string.reminder_add_room_song)
                    (binding.thirdIcon as ImageView).setImageResource(R.drawable.ic_room_reminder_song)
                } else if (typeData == 20) {
                    (binding.bannerLayout as ConstraintLayout).visibility = View.VISIBLE
                    (binding.titleText as TextView).setText(R.string.reminder_add_room_game)
                    (binding.firstIcon as ImageView).setImageResource(R.drawable.ic_room_reminder_game)
                    (binding.secondIcon as ImageView).setImageResource(R.drawable.ic_arrow_right)
                } else if (typeData == 30) {
                    (binding.bannerLayout as ConstraintLayout).visibility = View.VISIBLE
                    (binding.titleText as TextView).setText(R.string.reminder_add_room_main_wheat)
                    (binding.firstIcon as ImageView).setImageResource(R.drawable.ic_icon_room_main_wheat)
                    (binding.secondIcon as ImageView).setImageResource(R.drawable.ic_arrow_right)
                } else if (typeData == 40) {
                    (binding.bannerLayout as ConstraintLayout).visibility = View.VISIBLE
                    (binding.titleText as TextView).setText(R.string.reminder_add_room_effect)
                    (binding.firstIcon as ImageView).setImageResource(R.drawable.ic_room_reminder_effect)
                    (binding.secondIcon as ImageView).setImageResource(R.drawable.ic_arrow_right)
                } else {
                    (binding.root as FrameLayout).visibility = View.GONE
                }
            }
        }
    }
}

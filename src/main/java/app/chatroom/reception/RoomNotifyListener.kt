/*
 * Routes room IM notifications to one of five handlers chosen by kind. Each handler decodes the
 * JSON content with Gson and pushes the result into the target object. Kind 0 turns room strategy
 * user events into invite or make-friend dialogs, and kind 1 reports whether the current room
 * holds a single user. Kinds 2 and 3 and the default branch pass decoded seat-change notices to a
 * mic-empty watcher, a seat monitor or a seats model. Only kind 1 looks at msgType, and the seat
 * handlers act only when groupId matches the room their target tracks.
 */
package app.chatroom.reception

import androidx.fragment.app.Fragment
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.velnevan.MediaVelnevanWatchDog
import app.velnevan.MicEmptyConditionWatcher
import app.log.LogUtil
import app.binding2.ItemRelationBinding
import app.dordalix.SeatsModel
import app.chatroom.proto.RoomSeatUtil
import app.dordalix.SeatSafeMonitor
import roomstate.RoomState
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.model.seats.seatnotify.data.ChangeSeatNotify
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUserRoomEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomStrategyUserEvent
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import chatroom.message.ChatRoomMessageCenter
import room.reception.ReceptionInviteDialog
import room.reception.ReceptionMakeFrdDialog
import app.ui.util2.dismissFragmentSafely

/**
 * Handles room notify messages for the object in [target]; [kind] selects how the message is handled.
 */
class RoomNotifyListener : RoomNotifyMsgListener {

    /**
     * Selects the branch in onReceiveMsg: 0 expects a Fragment target, 1 a MediaVelnevanWatchDog,
     * 2 a MicEmptyConditionWatcher, 3 a SeatSafeMonitor, and any other value an
     * ItemRelationBinding; a mismatched target fails at the cast.
     */
    val kind: Int
    /**
     * The object the selected branch casts and drives; it is fixed for the listener's lifetime.
     */
    val target: Any

    /**
     * Only this constructor registers with ChatRoomMessageCenter and sets kind 0; the other
     * constructors register nothing.
     */
    constructor(fragment: Fragment) {
        target = fragment
        // 56: room strategy user events
        ChatRoomMessageCenter.registry.addTypeNotifyListener(56, this)
        this.kind = 0
    }

    /**
     * Stores kind and target exactly as given, with no check that the target's type suits the
     * kind.
     */
    constructor(comp: Int, component: Any) {
        this.kind = comp
        this.target = component
    }

    /** A listener whose target is the handler of super-seat updates ([onSeat]). */
    constructor(comp: Int, onSeat: (app.dordalix.SingleSeatUpdate<com.telvilia.chatroom.repository.room.proto.RoomSeatInfo?>) -> Unit) : this(comp, onSeat as Any)

    override fun onReceiveMsg(msgType: Int, groupId: String, content: String?) {
        when (this.kind) {
            0 -> {
                // A null content is ignored. Any exception from parsing, from casting target to
                // Fragment or from the dialog calls is caught below, so a bad message never leaves
                // this branch.
                if (content != null) {
                    try {
                        Gson().fromJson(content, RoomStrategyUserEvent::class.java).also {
                            // Locks on this listener so events delivered on different threads
                            // build their dialogs one at a time; event types other than 1 and 2
                            // fall through with no effect.
                            synchronized(this@RoomNotifyListener) {
                                when (it.type) {
                                    1 -> {
                                        LogUtil.info(
                                            "RoomStrategyUserEventComponent",
                                            "onReceiveMsg TYPE_INVITE_USER_ON_SEAT " +
                                                "nickName:" + it.nickName + " shortId:" + it.shortId
                                        )

                                        // Each event builds a fresh dialog carrying the parsed
                                        // event, so repeated type-1 messages produce separate
                                        // dialog instances.
                                        ReceptionInviteDialog().apply {
                                            userEvent = it
                                        }.also {
                                            it.dismissFragmentSafely(target as Fragment)
                                        }
                                    }
                                    2 -> {
                                        LogUtil.info(
                                            "RoomStrategyUserEventComponent",
                                            "onReceiveMsg TYPE_ADD_FRD " +
                                                "nickName:" + it.nickName + " shortId:" + it.shortId
                                        )
                                        ReceptionMakeFrdDialog().apply {
                                            userEvent = it
                                        }.also {
                                            it.dismissFragmentSafely(target as Fragment)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        a_2.t(
                            "onReceiveMsg exception:", ex.message,
                            "RoomStrategyUserEventComponent"
                        )
                    }
                }
            }

            1 -> {
                // The cast runs before the try. A target of the wrong type throws out of
                // onReceiveMsg, while parse and watcher errors are swallowed by the empty catch.
                val noConsensusMicWatcher = target as MediaVelnevanWatchDog
                // Only message type 3 is handled here; every other msgType is dropped.
                when (msgType) {
                    3 -> {
                        try {
                            val event = content?.let { Gson().fromJson(it, ChangedUserRoomEvent::class.java) }
                            if (event != null) {
                                // groupId is non-null, so a null currentData never matches and
                                // events arriving before the watcher holds a room are ignored.
                                if (groupId == noConsensusMicWatcher.currentData?.roomId) {
                                    // Exactly one user marks the room alone, and any other count,
                                    // including 0, marks it not alone; for example, usersCount 2
                                    // calls markNotAlone.
                                    if (event.usersCount == 1L) {
                                        noConsensusMicWatcher.markAlone(
                                            groupId,
                                            "on ChangedUserRoomEvent"
                                        )
                                    } else {
                                        noConsensusMicWatcher.markNotAlone(
                                            groupId,
                                            "on ChangedUserRoomEvent"
                                        )
                                    }
                                }
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }

            2 -> {
                try {
                    if (content != null) {
                        // Only JsonSyntaxException is caught in this branch, so a
                        // ClassCastException from this cast propagates to the caller.
                        val target = this.target as MicEmptyConditionWatcher
                        // Locks on the watcher class rather than the instance, so seat updates for
                        // every MicEmptyConditionWatcher are serialized with any other code
                        // holding that class lock.
                        synchronized(MicEmptyConditionWatcher::class.java) {
                            // secondary is cast to String? and compared with groupId; if it is
                            // null or names another room, parsing is skipped entirely.
                            if (groupId == target.secondary as String?) {
                                Gson().fromJson(content, ChangeSeatNotify::class.java).run {
                                    // Only the first entry of specialSeats is forwarded; an empty
                                    // list sends null.
                                    target.onSeatChanged(
                                        ownerSeat,
                                        specialSeats.getOrNull(0),
                                        dordaLix,
                                        serverTimestamp,
                                        groupId
                                    )
                                }
                            }
                        }
                    }
                } catch (ex: JsonSyntaxException) {
                    a_2.t(
                        "onReceiveMsg exception:",
                        ex.message,
                        "MicEmptyWatcher"
                    )
                }
            }

            3 -> {
                try {
                    if (content != null) {
                        val target = this.target as SeatSafeMonitor
                        // As in kind 2, this class-level lock serializes updates across all
                        // SeatSafeMonitor instances.
                        synchronized(SeatSafeMonitor::class.java) {
                            if (groupId == target.roomId) {
                                Gson().fromJson(content, ChangeSeatNotify::class.java).apply {
                                    // Member seats, then the first special seat (null if none),
                                    // then the owner seat are applied in this order, each with the
                                    // same serverTimestamp and groupId.
                                    target.updateSeats(this.dordaLix, this.serverTimestamp, groupId)
                                    target.updateJaltaRex(
                                        this.specialSeats.getOrNull(0),
                                        this.serverTimestamp,
                                        groupId
                                    )
                                    target.updateRoomOwnerSeat(
                                        this.ownerSeat,
                                        this.serverTimestamp,
                                        groupId
                                    )
                                    // The owner counts as seated whenever ownerSeat carries a
                                    // non-null userId; this flag feeds only the log line.
                                    val ownerOnSeat = this.ownerSeat.userId != null
                                    LogUtil.info(
                                        "SeatSafeMonitor",
                                        "onReceiveMsg " +
                                            "groupId:" + groupId + ", " +
                                            "owner on seat:" + ownerOnSeat + ",  " +
                                            "member seats:" + RoomSeatUtil.joinSeatInfo(
                                            this.dordaLix
                                        )
                                    )
                                }
                            } else {
                                // A notice for another room is logged and dropped without being
                                // parsed.
                                LogUtil.warn(
                                    "SeatSafeMonitor",
                                    "onReceiveMsg groupId is not match cur roomId, groupId:$groupId, curRoomId:${target.roomId}"
                                )
                            }
                        }
                    }
                } catch (ex: JsonSyntaxException) {
                    a_2.t(
                        "onReceiveMsg exception:",
                        ex.message,
                        "SeatsModel"
                    )
                }
            }

            else -> {
                // Null content returns before the target cast, so nothing is logged.
                content ?: return
                // Built up front but used only when the global room state disagrees with groupId.
                val errorMsg = "SeatsModel receive a seat changed message but is not the cur room. roomId: $groupId"
                try {
                    // Unlike kinds 2 and 3, this branch takes no lock before updating the model.
                    val model = target as SeatsModel
                    // Two room checks must both pass: the model's own room id and the global
                    // RoomState room id. For example, groupId r1 with model room r1 and global
                    // room r2 gives the errorMsg warning, while model room r2 gives the mismatch
                    // warning below.
                    if (groupId == model.getRoomId()) {
                        RoomState.roomStore.roomState.roomId.takeIf {
                            it == groupId
                        }?.let {
                            Gson().fromJson(content, ChangeSeatNotify::class.java).run {
                                val serverTimestamp = this.serverTimestamp
                                val ownerOnSeat = this.ownerSeat.userId != null

                                LogUtil.info(
                                    "SeatsModel",
                                    "onReceiveMsg " +
                                        "groupId:$groupId, " +
                                        "serverTimestamp:$serverTimestamp, " +
                                        "owner on seat:${ownerOnSeat},  " +
                                        "member seats:${RoomSeatUtil.joinSeatInfo(this.dordaLix)}"
                                )

                                // Owner, special and member seats are each updated with the
                                // notice's serverTimestamp. Then updateSeatsAndOwner gets all
                                // three without a timestamp, and only after all these updates is
                                // seatsUpdated set to true.
                                model.updateOwnerSeat(this.ownerSeat, this.serverTimestamp)
                                model.updateSpecialSeat(this.specialSeats.getOrNull(0), this.serverTimestamp)
                                model.updateDordaLix(this.dordaLix, this.serverTimestamp)
                                model.updateSeatsAndOwner(
                                    this.dordaLix,
                                    this.ownerSeat,
                                    this.specialSeats.getOrNull(0)
                                )

                                model.seatsUpdated.postValue(true)
                            }
                        } ?: LogUtil.warn("SeatsModel", errorMsg)
                    } else {
                        LogUtil.warn(
                            "SeatsModel",
                            "onReceiveMsg groupId is not match cur roomId, groupId:$groupId, curRoomId:${model.getRoomId()}"
                        )
                    }
                } catch (ex: JsonSyntaxException) {
                    a_2.t(
                        "onReceiveMsg exception:",
                        ex.message,
                        "SeatsModel"
                    )
                }
            }
        }
    }
}

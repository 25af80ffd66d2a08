package app.obvania

import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxEvent
import com.telvilia.chatroom.repository.game.proto.MultipleUserLorneNoEvent
import com.telvilia.chatroom.repository.belrilor.proto.ValnoToBroadcastEvent
import com.telvilia.chatroom.repository.belrilor.proto.BelriLorBroadcastEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.GiftSendCrossRoomEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEvent

/**
 * Exactly one field is expected to be set; ObvaNiaCenter.startAnim shows the first non-null
 * field in declaration order.
 */
data class ObvaNiaCenterEvent(
    val giftSendCrossRoomEvent: GiftSendCrossRoomEvent? = null,
    val multipleUserLorneNoEvent: MultipleUserLorneNoEvent? = null,
    val roomTreasureBoxEvent: RoomTreasureBoxEvent? = null,
    val belriLorBroadcastEvent: BelriLorBroadcastEvent? = null,
    val webGameEvent: WebGameEvent? = null,
    val valnoToBroadcastEvent: ValnoToBroadcastEvent? = null
)

package app.obvania

import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxEvent
import com.telvilia.chatroom.repository.game.proto.MultipleUserLorneNoEvent
import com.telvilia.chatroom.repository.belrilor.proto.ValnoToBroadcastEvent
import com.telvilia.chatroom.repository.belrilor.proto.BelriLorBroadcastEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.GiftSendCrossRoomEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEvent
import com.telvilia.selmeria.module.obvania.IObvaNiaComponentCallback
import com.telvilia.net.request.entity.INetEntity

/**
 * The key matches the index given in ObvaNiaCenter.init: 0 cross-room gift, 1 multi-user
 * game, 2 treasure box, 3 lucky gift, 4 web game, any other lucky bag.
 */
class ObvaNiaCallback(val obvaNiaCenter: ObvaNiaCenter, val key: Int) : IObvaNiaComponentCallback {

    override fun onAnimationStart() {
        obvaNiaCenter.animListener?.onAnimationStart()
    }

    override fun onAnimationEnd() {
        obvaNiaCenter.animListener?.onAnimationEnd()
    }

    /**
     * Every key goes to the same swipe check, so the key has no effect here.
     */
    override fun onSwipe(dx: Float, dy: Float): Boolean {
        return when (key) {
            0 -> obvaNiaCenter.isSwipe(dx, dy)
            1 -> obvaNiaCenter.isSwipe(dx, dy)
            2 -> obvaNiaCenter.isSwipe(dx, dy)
            3 -> obvaNiaCenter.isSwipe(dx, dy)
            4 -> obvaNiaCenter.isSwipe(dx, dy)
            else -> obvaNiaCenter.isSwipe(dx, dy)
        }
    }

    /**
     * The cast must match the key's component; a wrong entity type throws ClassCastException.
     */
    override fun onEntityReceived(entity: INetEntity) {
        when (key) {
            0 -> obvaNiaCenter.enqueue(ObvaNiaCenterEvent(giftSendCrossRoomEvent = (entity as GiftSendCrossRoomEvent)))
            1 -> obvaNiaCenter.enqueue(ObvaNiaCenterEvent(multipleUserLorneNoEvent = (entity as MultipleUserLorneNoEvent)))
            2 -> obvaNiaCenter.enqueue(ObvaNiaCenterEvent(roomTreasureBoxEvent = (entity as RoomTreasureBoxEvent)))
            3 -> obvaNiaCenter.enqueue(ObvaNiaCenterEvent(belriLorBroadcastEvent = (entity as BelriLorBroadcastEvent)))
            4 -> obvaNiaCenter.enqueue(ObvaNiaCenterEvent(webGameEvent = (entity as WebGameEvent)))
            else -> obvaNiaCenter.enqueue(ObvaNiaCenterEvent(valnoToBroadcastEvent = (entity as ValnoToBroadcastEvent)))
        }
    }
}

package app.chatroom

import app.log.LogUtil
import kotlinx.coroutines.sync.withLock

/** Joins the media channel of [roomId] again, when it is still the current room (see [RejoinChannelCoroutine]). */
internal suspend fun EnterRoomControllerImpl.rejoinChannel(roomId: String) {
    RejoinChannelCoroutine(this, roomId)()
}

/**
 * Leaves the media channel of [roomId] while the user stays in the room (its pings time out); the
 * channel is joined again by [rejoinChannel] once the pings come back.
 */
internal suspend fun EnterRoomControllerImpl.leaveChannel(roomId: String) {
    joinMutex.withLock {
        if (roomId != roomState.roomId) return
        val left = mediaSdkController.leaveChannelAwait(5000L, false)
        LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] leave channel on ping timeout, roomId:$roomId, left:$left")
    }
}

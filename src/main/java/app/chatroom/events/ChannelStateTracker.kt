package app.chatroom.events

import roomstate.RoomState

/**
 * Compares the room the user is in with the media channel joined for it; the check
 * (DelayedTask 4) reports a mismatch once per distinct state. [name] says which tracker reports.
 */
class ChannelStateTracker(val name: String) {

    /** The room side: the app's room state. */
    val current = RoomState

    /** The media channel side: the room id of the channel last joined, null while none is. */
    var latest = ChannelState(null)

    /** The last mismatch reported ("type|roomId|channelRoomId"), null while both sides agree. */
    var lastMismatchKey: String? = null

    /** Elapsed-realtime ms when the channel was joined; 0 when unknown. */
    var channelEnterTime = 0L

    /** Elapsed-realtime ms when the room was entered; 0 when unknown. */
    var roomEnterTime = 0L

    /** One state of the media channel. */
    class ChannelState(val roomId: String?)
}

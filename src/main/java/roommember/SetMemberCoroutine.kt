package roommember

import app.chatroom.menu.JoinRoomMemberAction
import app.chatroom.menu.MenuCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The "setMember" entry of the room member menu: makes [userId] a member of room [roomId]
 * (JoinRoomMemberAction, whose failures log as "setMember failed") and reports to [callback].
 */
class SetMemberCoroutine(
    private val roomId: String,
    private val userId: Long,
    private val callback: MenuCallback,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(roomId: String, userId: Long, callback: MenuCallback, completion: Continuation<*>?) :
        this(roomId, userId, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        JoinRoomMemberAction(roomId, userId, callback)()
    }
}

/*
 * Reports one in-room behavior to the server as a coroutine action. The class is itself a
 * suspending function of a CoroutineScope, so it can be passed where such a block is expected.
 * Both invoke entry points build the same request from the room's type and status, the content
 * text and the behavior type, then hand it to the request runner.
 */
package app.room.behavior

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.ReportInRoomBehaviorReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.support.AppUtils as RepositoryProvider
import app.chatroom.roomcall.ReportInRoomBehaviorCoroutine
import kotlinx.coroutines.CoroutineScope
import report.RoomBehaviorType
import kotlin.coroutines.Continuation

class ReportInRoomBehaviorAction(
    private val room: RoomBehaviorType, private val content: String, private val behaviorType: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts a completion continuation but does not keep it, so it builds the same action as the
     * primary constructor.
     */
    constructor(room: RoomBehaviorType, content: String, behaviorType: Int, completion: Continuation<Any?>?) : this(room, content, behaviorType)

    /**
     * The scope is not used; the call goes straight to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Builds the report request from the behavior's type and status plus the room id and web game
     * type, and runs it on the IO dispatcher.
     */
    suspend operator fun invoke() {
        RepositoryProvider.getSharedDatabase()
        // The request body is ReportInRoomBehaviorReq(room.type, room.status, content,
        // behaviorType) wrapped in a BaseRequest and is tagged "reportInRoomBehavior".
        b_2.o(
            Dispatchers.IO,
            "reportInRoomBehavior",
            ReportInRoomBehaviorCoroutine(
                BaseRequest(
                    ReportInRoomBehaviorReq(room.type, room.status, content, behaviorType)
                ),
                null
            )
        )
    }
}

package app.room.behavior

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.ReportInRoomBehaviorReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.support.AppUtils as RepositoryProvider
import app.chatroom.roomcall.ReportInRoomBehaviorCoroutine
import roominfo.RoomInfo

class ReportInRoomBehaviorAction(
    private val room: RoomInfo, private val content: String, private val behaviorType: Int
) {
    /**
     * Builds the report request from the room's uid and roomId plus the given content and behavior
     * type, and runs it on the IO dispatcher.
     */
    suspend operator fun invoke() {
        RepositoryProvider.getSharedDatabase()
        b_2.o(
            Dispatchers.IO,
            "reportInRoomBehavior",
            ReportInRoomBehaviorCoroutine(
                BaseRequest(
                    ReportInRoomBehaviorReq(room.uid, room.roomId, content, behaviorType)
                ),
                null
            )
        )
    }
}

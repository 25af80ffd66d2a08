/*
 * Performs one room join as a coroutine body and reports its outcome through callback as a
 * JoinResultCode plus an optional ApiResult. A fresh join first refuses a room that is already
 * current or a second concurrent fresh join, using the controller's isDestroyed flag as the guard.
 * It then starts leaving any other current room, and passes a JoinRoomReq wrapped in
 * JoinRoomCoroutine to b_2.o with Dispatchers.IO. The returned NetworkError, Failure or ApiSuccess
 * is turned into analytics and a result code. Successes are applied on Dispatchers.Default, and a
 * fresh join clears its flag at the end.
 */
package app.chatroom

import app.chatroom.roomcall.JoinRoomCoroutine
import app.log.LogUtil
import app.net.error.NetworkError
import app.net.error.ApiSuccess
import app.net.error.ApiResult
import app.net.error.ErrorResult
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.JoinRoomReq
import com.telvilia.chatroom.repository.room.proto.JoinRoomResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Role, extra and type go straight into JoinRoomReq; on success, callback is handed to
 * ApplyJoinResultCoroutine instead of being called here.
 */
class JoinRoomTask(
    private val isReconnect: Boolean,
    private val roomId: String,
    private val controller: EnterRoomControllerImpl,
    private val callback: (JoinResultCode, ApiResult<*>?) -> Unit,
    private val password: String?,
    private val source: String?,
    private val role: Int?,
    private val extra: String?,
    private val type: Int?
) : suspend (CoroutineScope) -> Unit {

    /** Runs the join as the launched coroutine's body (see [LaunchRoomCoroutineAction]). */
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        if (!isReconnect) {
            // A fresh join to the room already in roomState is refused before any network work and
            // reported with a null API result.
            if (roomId == controller.roomState.roomId) {
                LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl]joinRoom canceled: CanceledByAlreadyJoin")
                controller.notifyJoinAnalytics(roomId, JoinResultCode.CanceledByAlreadyJoin, "local_precheck", null, null, false)
                callback(JoinResultCode.CanceledByAlreadyJoin, null)
                return
            }

            // Only the fresh join that flips isDestroyed from false to true goes on; another fresh
            // join started meanwhile gets CanceledByJoining, and reconnects never touch the flag.
            if (!controller.isDestroyed.compareAndSet(false, true)) {
                LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl]joinRoom canceled: CanceledByJoining")
                controller.notifyJoinAnalytics(roomId, JoinResultCode.CanceledByJoining, "local_precheck", null, null, false)
                callback(JoinResultCode.CanceledByJoining, null)
                return
            }
        }

        var leaveTask: Deferred<Boolean>? = null
        // Taken before the join; for example, while in room A, joining B takes the switch branch,
        // but joining A again, or any reconnect, does not.
        val currentRoomId = controller.roomState.roomId

        if (currentRoomId != null && currentRoomId != roomId && !isReconnect) {
            LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl]switch new room.")
            if (controller.handleLeaveRoom(currentRoomId, 4, 0L)) {
                // A background job starts only when handleLeaveRoom(currentRoomId, 4, 0L) returns
                // true; its Deferred goes to ApplyJoinResultCoroutine, which otherwise gets null.
                leaveTask = async(block = BackgroundActionCallback(controller))
            }
        }

        LogUtil.debug(
            "ChatRoomBase",
            "[EnterRoomControllerImpl]joinRoom roomId:" + roomId + ", isReconnect:" + isReconnect + "}"
        )

        // A reconnect keeps the current leaveSeq so that a success can tell whether a leave
        // happened during the request; fresh joins store -1 and never compare it.
        val sessionId: Long = if (isReconnect) controller.leaveSeq else -1L
        val request2 = BaseRequest(
            JoinRoomReq(roomId, password, source, role, extra, type),
            userEnv = UserEnvProvider.getUserEnv()
        )
        val result = b_2.o(
            Dispatchers.IO,
            "join roomId:$roomId",
            JoinRoomCoroutine(request2)
        )

        when (result) {
            is NetworkError -> {
                LogUtil.logError("ChatRoomBase", "[EnterRoomControllerImpl]joinRoom failed, failResult: NetworkError")
                // Network errors always map to Fail; the exception message is the analytics
                // detail, and no server code is sent.
                controller.notifyJoinAnalytics(roomId, JoinResultCode.Fail, "api", null, result.cause.message, isReconnect)
                callback(JoinResultCode.Fail, result)
            }
            is Failure -> {
                LogUtil.logError("ChatRoomBase", "[EnterRoomControllerImpl]joinRoom failed, code: " + result.code)
                // Map server error codes to join results
                val resultCode = when (result.code) {
                    // For example, a Failure with code 40015 becomes NeedPassword; any unlisted or
                    // null code becomes Fail.
                    40018 -> JoinResultCode.FailedByKickedOut
                    40015 -> JoinResultCode.NeedPassword
                    40016 -> JoinResultCode.PasswordNotMatch
                    40049 -> JoinResultCode.CanNotJoinByAddedBlackList
                    40101 -> JoinResultCode.RoomHasBeenBanned
                    else -> JoinResultCode.Fail
                }
                // A null server code stays null for analytics rather than becoming the text
                // "null".
                controller.notifyJoinAnalytics(roomId, resultCode, "api", result.code?.toString(), result.cause?.message, isReconnect)
                callback(resultCode, result)
            }
            is ApiSuccess -> {
                // A reconnect's success can arrive after the user has left, so it is dropped if
                // this room is being left or roomState now names another room; it reports Fail
                // with no result.
                if (isReconnect && (roomId == controller.leavingRoomId || controller.roomState.roomId != roomId)) {
                    LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] rejoin aborted, user already left room")
                    controller.notifyJoinAnalytics(roomId, JoinResultCode.Fail, "rejoin_abort", null, "user_already_left", isReconnect)
                    callback(JoinResultCode.Fail, null)
                    return
                }
                // For example, if sessionId was taken as 7 and leaveSeq became 8 while the request
                // was in flight, the join is stale and is discarded.
                if (isReconnect && sessionId != controller.leaveSeq) {
                    LogUtil.info("ChatRoomBase", "[EnterRoomControllerImpl] rejoin aborted, session stale")
                    controller.notifyJoinAnalytics(roomId, JoinResultCode.Fail, "rejoin_abort", null, "session_stale", isReconnect)
                    callback(JoinResultCode.Fail, null)
                    return
                }
                val joinData = result.data as JoinRoomResult

                val roomOwnerId = joinData.roomInfo.roomOwnerId
                val usersCount = joinData.roomInfo.usersCount
                val isAdmin = joinData.roomUser?.admin
                LogUtil.info(
                    "ChatRoomBase",
                    "[EnterRoomControllerImpl]joinRoom success, roomId: $roomId, roomOwnerId:$roomOwnerId, usersCount:$usersCount,isAdmin:$isAdmin"
                )

                // The idle timer restarts at the moment of a successful join.
                controller.idleSinceMillis = System.currentTimeMillis()
                // Only reception rooms record a join time; other rooms reset it to 0.
                controller.joinTimeMillis =
                    if (joinData.roomInfo.receptionRoom) {
                        System.currentTimeMillis()
                    } else {
                        0L
                    }

                // Each withContext suspends until its block returns, so the join result is fully
                // applied before ConvJoinedHomeCoroutine starts.
                withContext(
                    Dispatchers.Default,
                    ApplyJoinResultCoroutine(
                        isReconnect,
                        controller,
                        sessionId,
                        roomId,
                        leaveTask,
                        result,
                        callback
                    )
                )
                withContext(Dispatchers.Default, ConvJoinedHomeCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        // Release the joining flag taken above for a fresh join
        if (controller.isDestroyed.get() && !isReconnect) {
            // Reconnects skip this clear because they never took the flag, and clearing it from a
            // reconnect would release a fresh join that is running at the same time.
            controller.isDestroyed.set(false)
        }
    }
}

/*
 * Sends an invite for one user to join a room's member list and turns the returned ApiResult into
 * a toast and a call on the MenuCallback. On ApiSuccess, onSuccess runs and a toast follows. On a
 * Failure, the error code picks a string resource, and code 40080 first fetches the room's coin
 * threshold. Any other result is logged and passed to ErrorHandler. Every branch that isn't a
 * success ends in one call to onFailure(null).
 */
package app.chatroom.menu

import logging.ErrorLogger
import app.net.error.ApiResult

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.roommember.InviteJoinRoomMemberLambda
import app.roommember.RoomMemberJoinCoinThresholdLambda
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberJoinCoinThresholdResult
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

/**
 * roomId and targetUserId go into the invite request; callback is told the outcome once per invoke
 * call.
 */
class JoinRoomMemberAction(
    private val roomId: String,
    private val targetUserId: Long,
    private val callback: MenuCallback
) {
    /**
     * Because this is a suspend operator, callers must run it from a coroutine and write it as
     * action().
     */
    suspend operator fun invoke() {
        when (val result: ApiResult<*> = b_2.o(
            Dispatchers.IO,
            "inviteJoinRoomMember",
            InviteJoinRoomMemberLambda(userId = targetUserId, roomId = roomId)::invoke
        )) {
            is ApiSuccess -> {
                // onSuccess runs before the toast is posted, so the caller can react even while
                // the toast is still queued.
                callback.onSuccess()
                AppUtils.postShortToastRes(2131888032)
            }

            is Failure -> {
                // Each listed code posts only its own string. Codes not listed fall to the else
                // branch, which logs the result and leaves the message to ErrorHandler.
                when (result.code) {
                    40061 -> {
                        AppUtils.postShortToastRes(2131888039)
                    }

                    40062 -> {
                        AppUtils.postShortToastRes(2131888035)
                    }

                    40063 -> {
                        AppUtils.postShortToastRes(2131888036)
                    }

                    40079 -> {
                        AppUtils.postShortToastRes(2131888040)
                    }

                    40080 -> {
                        // Only 40080 makes a second request. The toast needs the room's join coin
                        // threshold, so nothing is shown until that lookup returns.
                        when (val res = b_2.o(
                            Dispatchers.IO,
                            "getRoomMemberJoinCoinThreshold",
                            RoomMemberJoinCoinThresholdLambda(roomId)::invoke
                        )) {
                            is ApiSuccess -> {
                                // The threshold number is turned into a string and used as the
                                // single format argument of the resource text.
                                val resources =
                                    AppUtils.appContext.resources
                                // The formatted threshold string is shown as a short toast; a
                                // failed lookup only logs.
                                val message = String.format(
                                    resources.getString(2131888037),
                                    *arrayOf<Any>((res.data as GetRoomMemberJoinCoinThresholdResult).joinRoomMemberCoinThreshold.toString())
                                )
                                AppUtils.postShortToast(message)

                            }

                            else -> {
                                // No toast is posted on this path, but the onFailure call after
                                // the when block still runs.
                                ErrorLogger.logFailure(
                                    res,
                                    res,
                                    "getRoomMemberJoinCoinThreshold failed: ",
                                    "RoomBottomMenuHelper"
                                )
                            }
                        }
                    }

                    40112 -> {
                        AppUtils.postShortToastRes(2131888038)
                    }

                    else -> {
                        LogUtil.warn(
                            "ChatRoomLogic",
                            "[RoomBottomMenuHelper]setMember failed. error: $result"
                        )
                        ErrorHandler.toastResult(result)
                    }
                }
                // This runs after whichever code branch ran, including the extra lookup for 40080,
                // so the caller hears of the failure only after the toast or log is done.
                callback.onFailure(null)
            }

            else -> {
                // This handles any result that is neither ApiSuccess nor Failure. It is logged and
                // toasted the same way as an unlisted failure code.
                LogUtil.warn(
                    "ChatRoomLogic",
                    "[RoomBottomMenuHelper]setMember failed. error: $result"
                )
                ErrorHandler.toastResult(result)
                callback.onFailure(null)
            }
        }
    }
}

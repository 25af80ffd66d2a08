/*
 * Runs as a suspend block inside a coroutine scope and ends by launching the chat room of the
 * user's room. The black relation check and the room lookup run one after another, because each
 * async is awaited at once. Each failure path logs and toasts the result, then hands the loading
 * dialog to MainThreadPoster. Once the room lookup succeeds, the dialog is dismissed directly,
 * unless the activity is already gone.
 */
package app.room.relation

import kotlin.coroutines.Continuation
import app.chatroom.listeners.ChatRoomLaunchAction
import androidx.fragment.app.FragmentActivity
import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.room.proto.RoomInfoSimple
import app.ui.dialog.LoadingDialog
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.util2.AppUtils

/**
 * Checks the black relation with the user first, then looks up the user's room and enters it.
 */
class UserRoomEnterFlow(
    private val activity: FragmentActivity,
    private val callback: LoadingDialog,
    private val userId: Long
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(activity: FragmentActivity, callback: LoadingDialog, userId: Long, completion: Continuation<*>?) : this(activity, callback, userId)

    override suspend fun invoke(p1: CoroutineScope) {
        start(p1)
    }

    suspend fun start(scope: CoroutineScope) {
        val checkResult = scope.async {
            BlackRelationCheck(userId)()
        }.await()
        if (checkResult !is ApiSuccess) {
            ErrorHandler.logError(checkResult, "FindUserRoomHelper", "[UserProfilerFragment] findUserAndEnter")
            ErrorHandler.toastResult(checkResult)
            MainThreadPoster.postIfAlive(activity, callback)
            return
        }
        // A passive result stops the flow with the same toast used when no room is found.
        if (checkResult.data.passive) {
            AppUtils.postShortToastRes(2131887883)
            MainThreadPoster.postIfAlive(activity, callback)
            return
        }
        val result = scope.async {
            UserInfoFetch(userId)()
        }.await()
        if (result is ApiSuccess) {
            // If the activity is gone, the flow returns without entering the room or dismissing
            // the dialog.
            if (activity.isFinishing || activity.isDestroyed) return

            val room = result.data as RoomInfoSimple?
            if (room != null) {
                // The room id and the room's optional seat type are passed, with "user" as the
                // source.
                ChatRoomLaunchAction(activity, room.roomId, null, "user", null, room.roomConfig?.seatType, null, null).invoke()
            } else {
                AppUtils.postShortToastRes(2131887883)
            }
            callback.dismiss()
        } else {
            ErrorHandler.logError(result, "FindUserRoomHelper", "[UserProfilerFragment] findUserAndEnter")
            ErrorHandler.toastResult(result)
            MainThreadPoster.postIfAlive(activity, callback)
        }
    }
}

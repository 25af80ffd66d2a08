/*
 * Opens the user's own room from a deep link, or starts room creation on error code 40008. A
 * successful lookup enters the room and adds a share-dialog flag for the tasks tab. Other error
 * codes and any other result type show a generic room error toast.
 */
package app.deeplink

import app.navigation.RoomNavigator
import app.chatroom.roomcall.RoomRepository
import bundle.BundleBuilder
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.util2.AppUtils
import android.content.Context
import android.content.Intent
import com.telvilia.vgo.R
import com.telvilia.vgo.module.createroom.CreateRoomActivity

suspend fun openMyRoomJob(context: Context?, tab: String?) {
    when (val response = RoomRepository.getMyOwnRoom()) {
        is ApiSuccess -> {
            val response = response.data
            val roomId = response.roomInfo?.roomId
            // A null context or a null or empty room id ends silently, with no toast.
            if (!roomId.isNullOrEmpty() && context != null) {
                if (tab == "tasks") {
                    val options = BundleBuilder()
                    options.bundle.putBoolean("showShareDialog", true)
                    RoomNavigator.enterRoom(context, roomId, options)
                } else {
                    RoomNavigator.enterRoom(context, roomId)
                }
            }
        }
        is ErrorResult -> {
            when (response.code()) {
                // With a null context, code 40008 does nothing.
                40008 ->
                    if (context != null) {
                        context.startActivity(Intent(context, CreateRoomActivity::class.java))
                    }
                else -> AppUtils.postShortToastRes(R.string.room_error_exception)
            }
        }
        else -> AppUtils.postShortToastRes(R.string.room_error_exception)
    }
}

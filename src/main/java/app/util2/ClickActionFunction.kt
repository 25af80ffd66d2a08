/*
 * Bundles many small callbacks in one Function1, chosen by kind: file predicates that keep regular
 * files or skip the app cache or files directory, selectors for a Listing's fields, and click
 * handlers that open web pages or enter a room. Other kinds cover analytics and toast actions, a
 * remote config settings step and a startup step. Most kinds cast their argument to the type they
 * expect, so passing another type throws ClassCastException. Callers choose behaviour only through
 * the integer given at construction.
 */
package app.util2

import app.im.StartupTask as MainThreadTask
import chat.DialogOkListener
import app.navigation.RoomNavigator as ChatRoomLauncher
import analytics.Analytics
import dordavo.VipEventHandler as EnvCheckTask
import app.config.UrlConfig
import app.threading.HandlerThreads
import Wc.RoomJumpAction
import app.webcache.WebBrowseLauncher
import app.log.LogUtil
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.load.engine.i_2
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.imsdk.v2.V2TIMMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.listeners.DialogCancelListener
import roomstate.RoomState
import app.paging.Listing
import java.io.File

/**
 * kind is fixed at construction; values 0 to 28 each have a branch, and any other value falls to
 * the final branch.
 */
class ClickActionFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as File).isFile
        // Compares absolute path strings, so only a file whose path equals the cache directory's
        // path exactly is rejected.
        1 -> (p1 as File).absolutePath != AppUtils.appContext.cacheDir.absolutePath
        2 -> (p1 as File).absolutePath != AppUtils.appContext.filesDir.absolutePath
        3 -> (p1 as File).isFile
        4 -> (p1 as File).absolutePath != AppUtils.appContext.cacheDir.absolutePath
        5 -> (p1 as File).absolutePath != AppUtils.appContext.filesDir.absolutePath
        // Returns a constant and ignores the argument.
        6 -> 300L
        7 -> {
            val context = (p1 as View).context
            WebBrowseLauncher.open(12, context, UrlConfig.cUserLevel)
            Unit
        }
        8 -> {
            val view = p1 as View
            // A missing or non-String tag yields null, and the branch then does nothing.
            val roomId = view.tag as? String
            val currentRoomId = RoomState.roomStore.roomState.roomId
            if (!roomId.isNullOrEmpty()) {
                // Example: with current room "A" and tag "B" the confirmation dialog is shown;
                // with tag "A", or with no current room, the room is entered directly.
                if (currentRoomId != null && currentRoomId != roomId) {
                    // Already in another room: ask before switching.
                    val context = view.context
                    // Passed to the OK action's listener together with the view and the target
                    // room ID.
                    val onOkClick = RoomJumpAction(0, view, roomId)
                    val builder = QMUIDialog.MessageDialogBuilder(context)
                    builder.setTitle(2131886502)
                    builder.addAction(0, 2131886419, 2, DialogCancelListener(9))
                    builder.setMessage(2131886672)
                    builder.addAction(0, 2131886504, 0, DialogOkListener(9, onOkClick))
                    builder.create().show()
                } else {
                    // The "follow_top" string is passed as the entry source; kind 19 does the same
                    // with "friend_top".
                    ChatRoomLauncher.enterRoom(view.context, roomId, "follow_top", null, null, null, null, 1016)
                }
            }
            Unit
        }
        // Kinds 9 to 15 and 21 to 25 each select one field of a Listing, so callers can map a
        // Listing to the stream they need.
        9 -> (p1 as Listing<*>).pagedList
        10 -> (p1 as Listing<*>).emptyLiveData
        11 -> (p1 as Listing<*>).networkState
        12 -> (p1 as Listing<*>).refreshState
        13 -> (p1 as Listing<*>).pagedList
        14 -> (p1 as Listing<*>).emptyLiveData
        15 -> (p1 as Listing<*>).pagedList
        16 -> {
            // Only checks the argument type; nothing else happens.
            p1 as Dialog
            Unit
        }
        17 -> {
            val context = (p1 as View).context
            WebBrowseLauncher.open(12, context, UrlConfig.cRoomLevelPrivilegeUrl + "?action=toTask")
            Analytics.logEvent("r_seat_mode_up_lev_click")
            Unit
        }
        // A null message ID becomes the literal string "null".
        18 -> (p1 as V2TIMMessage).msgID ?: "null"
        19 -> {
            val view = p1 as View
            val roomId = view.tag as? String
            val currentRoomId = RoomState.roomStore.roomState.roomId
            if (!roomId.isNullOrEmpty()) {
                if (currentRoomId != null && currentRoomId != roomId) {
                    // Already in another room: ask before switching.
                    val context = view.context
                    val onOkClick = RoomJumpAction(1, view, roomId)
                    val builder = QMUIDialog.MessageDialogBuilder(context)
                    builder.setTitle(2131886502)
                    builder.addAction(0, 2131886419, 2, DialogCancelListener(9))
                    builder.setMessage(2131886672)
                    builder.addAction(0, 2131886504, 0, DialogOkListener(9, onOkClick))
                    builder.create().show()
                } else {
                    ChatRoomLauncher.enterRoom(view.context, roomId, "friend_top", null, null, null, null, 1016)
                }
            }
            Unit
        }
        20 -> {
            p1 as Dialog
            Analytics.logEvent("friend_batch_remove_conf_click", "type", "1")
            Unit
        }
        21 -> (p1 as Listing<*>).pagedList
        22 -> (p1 as Listing<*>).pagedList
        23 -> (p1 as Listing<*>).networkState
        24 -> (p1 as Listing<*>).refreshState
        25 -> (p1 as Listing<*>).emptyLiveData
        26 -> {
            val settings = p1 as FirebaseRemoteConfigSettings.Builder
            if (3600L < 0L) {
                throw IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. " + 3600L + " is an invalid argument"
                )
            }
            // Sets the remote config minimum fetch interval to 3600 seconds, which is one hour.
            settings.setMinimumFetchIntervalInSeconds(3600L)
            Unit
        }
        27 -> {
            // true shows the first string resource and false shows the second.
            AppUtils.postShortToastRes(if (p1 as Boolean) 2131888651 else 2131888650)
            Unit
        }
        28 -> {
            LogUtil.info("MainActivity", "completed call AppSecurityUtils.buildInfoAsync on MainActivity start")
            LogUtil.debug("UserEnvUtils", "reNewUserEnvByPermissionChanged start ensure")
            com.google.common.util.concurrent.a_2.d(EnvCheckTask(false, 5))
            // Lazily creates the shared main-thread handler.
            val handler: Handler = HandlerThreads.getMainHandler()
            // Posting defers the task to the main thread's queue instead of running it inline.
            handler.post(MainThreadTask(14))
            Unit
        }
        else -> {
            // Any kind above 28 or below 0 ends here and needs a View argument.
            val context = (p1 as View).context
            androidx.media3.common.audio.d_2.g(context, "game")
            Analytics.logEvent("notification_wall_enter", "source", "3")
            Unit
        }
    }
}

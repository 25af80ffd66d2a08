/*
 * Handles wealth level-up events that come from two places. onReceiveMsg parses an IM system
 * message as JSON, but only while enabled. fetchLevelUpEvent requests an event from
 * LevelChangeService and switches to the main thread before handing it on. Both paths end in
 * showLevelUpDialog, which ignores types other than upgrade. For an upgrade it records the new
 * level under the same preferences key that LevelUpCheckCoroutine reads, then queues a
 * UserLevelUpDialog. fetchWealthLevel gives LevelUpCheckCoroutine the current level, taken either
 * from the server or from the cached user.
 */
package app.userlevel

import app.selrilio.SelriLioDispatcher
import app.network.ServiceFactory
import com.telvilia.appbase.repository.userlevel.LevelChangeService
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import app.util2.AppPreferences
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.appbase.repository.userlevel.proto.GetLevelUpEventReq
import com.telvilia.appbase.repository.userlevel.proto.UserLevelUpEvent
import com.telvilia.im.system.IMSystemMsgListener
import com.telvilia.net.request.entity.BaseRequest
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.os.Bundle

class UserLevelManager : IMSystemMsgListener {

    companion object {
        var instance: UserLevelManager? = null

        private const val LAST_WEALTH_LEVEL_PREFIX = "last_wealth_level_"
        private const val TAG: String = "UserLevelUpComponent"
        private const val TYPE_LEVEL_UP: Int = 1
    }

    /**
     * Gates only onReceiveMsg; fetchLevelUpEvent and showLevelUpDialog do not check it.
     */
    var enabled: Boolean = false

    suspend fun fetchLevelUpEvent(type: Int) {
        val result = b_2.o(Dispatchers.IO, "getEventByType") {
            ServiceFactory.createService(LevelChangeService::class.java)
                .getEventByType(BaseRequest(GetLevelUpEventReq(type)))
        }
        // On a failed request, no dialog is shown and no level is stored.
        if (result !is ApiSuccess) {
            LogUtil.error(TAG, "getEventByType failed: $result")
            return
        }
        LogUtil.debug(TAG, "getEventByType success: $result")
        // The dialog is built and queued on the main thread. fromPush false makes the dialog
        // report type "1" when it is shown.
        withContext(Dispatchers.Main) {
            val event = result.data
            event.fromPush = false
            showLevelUpDialog(event)
        }
    }

    fun showLevelUpDialog(event: UserLevelUpEvent) {
        // Events of any other change type are dropped without storing a level.
        if (event.levelChangeType == TYPE_LEVEL_UP) {
            // Store the new level as the last known wealth level of the current user
            LocalUserRepository.getCurrentUid()?.let { uid ->
                AppPreferences.instance!!.putInt(event.level, "${LAST_WEALTH_LEVEL_PREFIX}$uid")
            }
            val dialog = UserLevelUpDialog()
            dialog.setArguments(
                Bundle().apply {
                    // The key must match UserLevelUpDialog.KEY_USER_LEVEL_UP_EVENT, which the
                    // dialog reads in onViewCreated and isShowing.
                    putParcelable("user_level_event", event)
                }
            )
            // The same object fills both arguments, because UserLevelUpDialog is both the dialog
            // fragment and its IDialogTrigger.
            SelriLioDispatcher.enqueuePriorityDialog(dialog, dialog)
        }
    }

    override fun onReceiveMsg(
        type: Int,
        msg: String?,
        timestamp: Long,
        originalMsg: V2TIMMessage
    ) {
        if (!enabled || msg == null) return
        try {
            // fromPush is not set on this path, so it keeps whatever value parsing gives it.
            // Malformed JSON is caught below and only logged.
            val event = Gson().fromJson(msg, UserLevelUpEvent::class.java)
            LogUtil.debug(TAG, "handleReceiveMsg : $msg")
            event?.let { showLevelUpDialog(it) }
        } catch (e: JsonSyntaxException) {
            LogUtil.error(TAG, "handleReceiveMsg exception:${e.message}")
        }
    }

    suspend fun fetchWealthLevel(userId: Long, isLocal: Boolean): Int? {
        LogUtil.debug(TAG, "loginByToken: $isLocal")
        // The caller passes loginByToken as isLocal. true asks the server for fresh user info,
        // while false reads the cached current user.
        if (isLocal) {
            UserRepository.getInstance().getUserInfo(userId)
                .let { result ->
                    if (result is ApiSuccess) {
                        return result.data.wealthLevel
                    }
                    LogUtil.error(TAG, "getUserInfo failed: $result")
                    return null
                }
        } else {
            // With no cached user, this falls through to the log and returns null.
            LocalUserRepository.currentUser?.run {
                return this.wealthLevel
            }
            LogUtil.error(TAG, "wealthLevel is null.")
            return null
        }
    }
}

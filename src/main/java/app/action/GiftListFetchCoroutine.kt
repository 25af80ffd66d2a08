/*
 * Loads the gift list through GiftManager. On success it stores the maximum CP level and hands the
 * data to the panel view model. On any other result it shows a toast and logs the error. After
 * either branch it unlocks sending.
 */
package app.action

import app.gift.GiftManager
import app.net.error.ApiSuccess
import app.util2.AppUtils
import app.util4.ErrorHandler
import app.log.LogUtil

import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel

private const val TAG = "RoomGiftGridViewModel"

suspend fun fetchGiftList(viewModel: RoomGiftPanelViewModel) {
    when (val result = GiftManager.loadGiftList()) {
        is ApiSuccess -> {
            LogUtil.debug(
                TAG,
                "fetch gift list success ${result.data}"
            )
            // This is set before updateGiftList runs, so the update sees the new level.
            viewModel.maxCpLevel = result.data.maxCPLevel
            viewModel.updateGiftList(result.data)
        }
        else -> {
            // The application context is used, so the toast does not depend on a fragment still
            // being attached.
            ErrorHandler.toastResultWithContext(AppUtils.appContext, result)
            LogUtil.logError(
                TAG,
                "fetch gift list error: $result"
            )
        }
    }
    // This runs after both branches, so a failed load does not leave sending locked.
    viewModel.sendLocked = false
}

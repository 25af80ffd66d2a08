package app.action

import app.log.LogUtil
import app.net.error.ApiSuccess
import component.AppComponentProvider
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel

/**
 * 获取用户等级信息
 */
internal suspend fun RoomGiftPanelViewModel.loadUserLevelInfo() {
    val result = AppComponentProvider.userRepository().getUserLevelInfo()
    // Only an ApiSuccess posts to userLevelInfoLiveData; any other result is just logged and the
    // previous value stays.
    if (result is ApiSuccess) {
        userLevelInfoLiveData.postValue(result.data)
    } else {
        LogUtil.logError(
            /*LOG_TAG*/ "RoomGiftGridViewModel",
            /*message*/ "getUserLevelInfo fail:$result"
        )
    }
}

/*
 * Activates one medal item and updates the detail view model to match. Unless groupType is 1, the
 * request goes to the room endpoint with the current user's room id, and with no current user or
 * room nothing is sent. On a successful BooleanResult, the item is marked owned in info, its count
 * is raised by one, it is republished if selected, and the medal is refetched. A fetch event is
 * posted on any ApiSuccess, even an unsuccessful one.
 */
package app.medal.detail

import app.event.Event
import app.log.LogUtil
import com.telvilia.appbase.repository.common.BooleanResult
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.medal.proto.ActiveAchievementMedalReq
import com.telvilia.appbase.repository.medal.proto.ActiveRoomAchievementMedalReq
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalItem
import com.telvilia.net.request.entity.BaseRequest

class ActivateMedalAction(
    private val info: SystemMedalUserOwnInfo,
    private val userId: Long,
    private val achievementId: Long,
    private val viewModel: MedalDetailViewModel,
    private val medalItem: UserOwnMedalItem,
) {
    suspend operator fun invoke() {
        // A null groupType also takes the room branch, since null is not 1.
        val result = if (info.groupType != 1) {
            val roomId = LocalUserRepository.currentUser?.roomId ?: return
            MedalRepository.activeRoomAchievementMedal(
                BaseRequest(
                    ActiveRoomAchievementMedalReq(
                        roomId = roomId,
                        medalId = userId,
                        medalItemId = achievementId,
                    )
                )
            )
        } else {
            MedalRepository.activeAchievementMedal(
                BaseRequest(
                    ActiveAchievementMedalReq(
                        medalId = userId,
                        medalItemId = achievementId,
                    )
                )
            )
        }
        if (result is ApiSuccess<*>) {
            // The payload is cast to BooleanResult, and a false success is only logged.
            if ((result.data as BooleanResult).success) {
                val curLevelInfo =
                    viewModel.systemInfo.value
                // The local copy is patched only while the view model still shows this same medal.
                // Otherwise only the refetch below happens.
                if (curLevelInfo?.medalId == info.medalId) {
                    val newItem = medalItem.copy(owned = true)
                    newItem.medalCount = newItem.medalCount + 1
                    // indexOf goes by equality. At -1 the list is left unchanged, but the selected
                    // item can still be replaced.
                    val updateIndex = info.medalItems.indexOf(medalItem)
                    if (updateIndex != -1) {
                        // A new list is assigned rather than edited in place. For example, index 2
                        // of [a, b, c] gives [a, b, newItem].
                        info.medalItems = info.medalItems.toMutableList().apply {
                            set(updateIndex, newItem)
                        }
                    }
                    val curWearingItem = viewModel.selectedItem.value
                    if (curWearingItem?.medalItemId == medalItem.medalItemId) {
                        viewModel.mutableSelectedItem.postValue(newItem)
                    }
                }
                // A null groupType is sent as 0.
                viewModel.fetchMedal(
                    userId, info.groupType ?: 0, achievementId
                )
            } else {
                LogUtil.logError("MedalDetailViewModel", "activeAchievementMedal unlock fail $result")
            }
            viewModel.mutableFetchEvent.postValue(Event(info))
        } else {
            LogUtil.logError("MedalDetailViewModel", "activeAchievementMedal fail $result")
        }
    }
}

/*
 * Reacts to the result of an add-friend request, given as a success flag and an optional code, by
 * acting on the profile fragment. On success it hides loading, opens chat and logs two analytics
 * events. A failure with code 30304 instead asks the profile view model to fetch with the stored
 * fetchFlag, handing it a callback built from the fragment. Any other failure, including a null
 * code, only hides loading.
 */
package app.userprofile

import analytics.Analytics
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import app.chatroom.seat.RoomActionHandler as CsDataCallback
import app.ui.dispatch3.AnalyticsEvent

/**
 * 加好友结果处理：
 * - success=true  → postToMainThread + 打开聊天页，并上报
 * - success=false 且 code=30304 → 通过 profileViewModel 拉取 cs 数据并回调
 * - 其它失败 → 仅 postToMainThread
 */
internal class AddFriendResultHandler(
    val caller: UserProfilerFragment, private val fetchFlag: Boolean,
    private val addFriendEnabled: Boolean,
) : Function2<Boolean, Int?, Unit> {
    override fun invoke(it: Boolean, code: Int?) {
        if (it) {
            caller.hideLoading()
            caller.openChat()
            val addFriendSuccess = AnalyticsEvent("prof_msg_icon_click", 7)
            addFriendSuccess.putString("type", "3")
            fun logEvent(event: AnalyticsEvent) {
                Analytics.logEvent(event)
            }

            logEvent(addFriendSuccess)
            val addCargoLevelUpSuc = AnalyticsEvent("prof_auto_add_friend_suc", 7)
            // The type is "1" when addFriendEnabled was true at construction and "2" otherwise.
            addCargoLevelUpSuc.putString("type", if (addFriendEnabled) "1" else "2")
            fun logEvent2(event: AnalyticsEvent) {
                Analytics.logEvent(event)
            }

            logEvent2(addCargoLevelUpSuc)

        } else {
            when (code) {
                // This branch does not call hideLoading.
                30304 -> {
                    val vm = caller.profileViewModel
                    vm.fetchOtherAvailableCsOrCa(fetchFlag, CsDataCallback(1, caller, fetchFlag))
                }

                else -> caller.hideLoading()
            }
        }
    }
}

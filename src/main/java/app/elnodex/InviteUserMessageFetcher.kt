/*
 * Fetches the pending invite-ID usage messages from the user repository and queues each one on the
 * shared invitee floating view, creating that view first if needed. It then reports the outcome
 * through the component's loaded and loading flags.
 */
package app.elnodex

import com.telvilia.net.request.entity.BaseRequestEmpty
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.user.actions.UserRepository

/**
 * 拉取使用邀请 ID 的用户消息
 */
class InviteUserMessageFetcher(private val component: InviteesOnlineNotifyComponent) {

    suspend fun fetch() {
        when (val apiResult = UserRepository.getInstance().getUseInviteIdUserMessage(BaseRequestEmpty())) {
            is ApiSuccess -> {
                apiResult.data.userUseInviteIdMessages?.forEach {

                    // Check, lock, check again: if two calls race, only one view is created and
                    // both add to it.
                    if (InviteesOnlineFloatingView.current == null) {
                        synchronized(InviteesOnlineFloatingView::class.java) {
                            if (InviteesOnlineFloatingView.current == null) {
                                InviteesOnlineFloatingView.current = InviteesOnlineFloatingView()
                            }
                        }
                    }
                    InviteesOnlineFloatingView.current!!.addTrigger(it)
                }
                // loaded is set only on success, even when the message list is null or empty;
                // loading is cleared on both paths.
                component.loaded = true
                component.loading = false
            }

            else -> {
                LogUtil.warn(
                    "InviteesOnlineNotifyComponent",
                    "getInviteeOnlineNotifyEvent failed. $apiResult"
                )
                component.loading = false
            }
        }
    }
}

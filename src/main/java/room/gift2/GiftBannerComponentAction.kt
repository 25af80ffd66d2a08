/*
 * Handles a tap on a multi-gift banner event according to type. Type 0 opens the sender's profile
 * dialog; any other type opens the gift panel at the event's gift and logs an analytics event. The
 * profile path needs the component's seatUserIdProvider to be a Fragment, and the gift-panel path
 * needs it to be a ChatRoomFragment; otherwise the tap does nothing.
 */
package room.gift2

import analytics.Analytics
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimComponent
import app.rennefen.RoomUserProfileFragment

class GiftBannerComponentAction(
    private val view: GiftBannerAnimComponent,
    private val type: Int,
) : (MultipleSendGiftEvent) -> Unit {
    override fun invoke(
        event: MultipleSendGiftEvent,
    ) {
        when (type) {
            0 -> {
                val fragment = view.seatUserIdProvider as? Fragment
                if (fragment != null) {
                    val fromUserId = event.fromUserId
                    // Fragment 状态允许时才弹出用户资料卡
                    if (fragment.isAdded && !fragment.isStateSaved) {
                        val manager = fragment.parentFragmentManager
                        val profileFragment = RoomUserProfileFragment()
                        val bundle = Bundle()
                        bundle.putLong("uid", fromUserId)
                        profileFragment.setArguments(bundle)
                        profileFragment.show(manager, "RoomUserProfilerFragment")
                    }
                }
            }

            else -> {
                val fragment = view.seatUserIdProvider as? ChatRoomFragment
                if (fragment != null) {
                    fragment.loadGiftPanel(event.giftId)
                    Analytics.logEvent("r_click_gift_msg", Bundle().apply { putString("source", "1") })
                }
            }
        }
    }
}

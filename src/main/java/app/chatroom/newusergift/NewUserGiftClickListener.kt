package app.chatroom.newusergift

import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.event.Event
import com.telvilia.appbase.repository.gift.proto.SysGiftDto

/**
 * Click handler chosen by kind: 0 is the send button; 1, 2 and 3 select tabs 0, 1 and 2.
 */
class NewUserGiftClickListener(
    val dialog: NewUserGiftDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(it: View?) {
        val dialog = dialog
        val kind = kind
        when (kind) {
            0 -> {
                // send click
                val targetId = dialog.arguments?.getLong("targetUserId") ?: return
                val roomId = (dialog.giftViewModel.value as ChatRoomBaseViewModel).chatRoomLogic.roomId
                    ?: return
                // Tabs 0 and 1 send the gift their slot shows (currency type 0 or 1 among the first
                // two of the quick-gift list, as NewUserGiftObserver fills them). Tab 2 sends the
                // greeting through secondState, which NewUserGiftObserver handles.
                if (dialog.selectedTab in listOf<Int>(0, 1)) {
                    // gift
                    val currentState = dialog.run {
                        roomViewModel.firstStateView.value as List<SysGiftDto>?
                    } ?: return
                    // If no such gift is in the list, the send is dropped.
                    val gift = currentState.take(2).lastOrNull { it.currencyType == dialog.selectedTab } ?: return
                    dialog.roomViewModel.apply {
                        sendGift(
                            gift,
                            targetId,
                            roomId
                        )
                    }
                } else {
                    // priv
                    dialog.roomViewModel.apply {
                        secondState.postValue(
                            Event(true)
                        )
                    }
                }
                // Reported on every send click that gets this far, even when the gift lookup above
                // returned early only in the gift branch.
                AnalyticsEvent("room_new_user_hi_gift_click", 7).run {
                    putString(
                        "type",
                        dialog.selectedTab.toString()
                    )
                    report()
                }
            }

            1 -> {
                dialog.roomViewModel.apply {
                    thirdState.postValue(0)
                }
            }

            2 -> {
                dialog.roomViewModel.apply {
                    thirdState.postValue(1)
                }
            }

            else -> {
                dialog.roomViewModel.apply {
                    thirdState.postValue(2)
                }
            }
        }
    }
}

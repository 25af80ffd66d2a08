/*
 * Click listener for a gift's activity banner that picks its action by caseIndex. Case 0 shows the
 * gift's activity URL in the fragment's web dialog, with "?action=dialog" appended. Every other
 * case passes the URL and the clicked view's context to RoomGiftPanelFragment.onGiftBannerClick.
 */
package app.action

import android.view.View
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import app.chatroom2.ForegroundStopper

class GiftActivityClickHandler(
    val caseIndex: Int,
    val gift: SysGiftDto,
    val fragment: RoomGiftPanelFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (caseIndex) {
            0 -> {
                val giftId = gift.activityInfo?.url
                // A null or empty URL ends the click with nothing shown.
                if (giftId.isNullOrEmpty()) {
                    return
                }
                val url = "$giftId?action=dialog"
                ForegroundStopper.run { fragment.showWebDialog(url) }
            }

            1 -> {
                val context = it.context
                val url = gift.activityInfo?.url!!
                RoomGiftPanelFragment.onGiftBannerClick(
                    gift,
                    fragment,
                    context,
                    url,
                )
            }

            else -> {
                val context = it.context
                val url = gift.activityInfo?.url!!
                RoomGiftPanelFragment.onGiftBannerClick(
                    gift,
                    fragment,
                    context,
                    url,
                )
            }
        }
    }
}

/*
 * Turns a banner click into a call to the content's click listener, with arguments chosen by
 * actionType. 0 passes "6" and "-1" and reports nothing; 1 reports the gift click with the
 * broadcast animation level and passes "2" and "1"; any other value reports the couple click and
 * passes "2" and "2".
 */
package app.gift.anim

import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.GiftSendCrossRoomEvent
import com.telvilia.selmeria.module.obvania.components.giftcrossroom.GiftBannerCrossRoomAnimContent

/**
 * 动画点击事件，按 [actionType] 区分
 */
class GiftBannerClickHandler(val content: GiftBannerCrossRoomAnimContent,
                             val event: GiftSendCrossRoomEvent, val actionType: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (actionType) {
            0 -> {
                // When no listener is set, the click is dropped; in the other branches the event
                // is still reported.
                content.onClickListener?.onClick(
                    event.seatType, event.roomId, "6",
                    "-1"
                )
            }
            1 -> {
                AnalyticsEvent("region_ba_gift_click", 7).apply {
                    this.putString("type", event.broadcastAnimationLevel.toString())
                }.report()
                content.onClickListener?.onClick(
                    event.seatType, event.roomId, "2",
                    "1"
                )
            }
            else -> {
                AnalyticsEvent("region_ba_couple_gift_click", 7).apply {
                    this.putString("type", "1")
                }.report()
                content.onClickListener?.onClick(
                    event.seatType, event.roomId, "2",
                    "2"
                )
            }
        }
    }
}

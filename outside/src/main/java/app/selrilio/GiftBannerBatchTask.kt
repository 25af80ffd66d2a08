/*
 * Splits one multi-recipient gift event into child events and sends each one to the room's gift
 * banner area. A combo event either updates or opens a visible banner, or it is queued in the seat
 * provider holder's animation map. A non-combo event is removed from the list and never shown. The
 * task reaches the banner view through the component's notify listener and the room fragment's
 * binding, so it does nothing once either is gone. At the end it clears the holder's busy flag
 * and, when fewer than four banners are pending and animations are waiting, posts the holder to
 * the main-thread queue.
 */
package app.selrilio

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.gift.banner.GiftBannerAnimQueue
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.selmeria.module.room.component.selrilio.SelriLioComponent
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimComponent
import room.gift2.GiftBannerView

internal class GiftBannerBatchTask(
    private val component: SelriLioComponent,
    private val batchEvent: MultipleSendGiftEvent,
) {

    fun attachBannerViews() {
        val notifyListener = component.notifyListener ?: return
        val roomFragment = notifyListener.fragment
        // Stops when the room fragment's isAdded check fails, before its binding is read.
        if (!roomFragment.isAdded) return

        val binding = roomFragment.binding as RoomLayoutBinding? ?: return
        val giftBannerView = binding.giftBannerAnimView

        // A mutable copy, so handled events can be removed below; what is left afterwards is the
        // set still waiting for a banner.
        val list = batchEvent.splitToChildEventList().toMutableList()
        val existingEvents = mutableListOf<MultipleSendGiftEvent>()

        val seatProviderHolder = giftBannerView.seatProviderHolder
        val bannerAnimations = seatProviderHolder.animations
        val giftBannerArea = giftBannerView.binding.giftBannerContainer as LinearLayout

        for (childEvent in list) {
            val eventToUserSingle = childEvent.toUserSingle
            // A missing single-recipient part counts as combo 0, so that event goes straight to
            // the removal list.
            val eventComboCount: Long = eventToUserSingle?.comboCount ?: 0L
            if (eventComboCount > 0) {
                // A combo event updates its banner, opens a new one or replaces a smaller one; otherwise it stays queued
                val handled = run {
                    for (childAt in giftBannerArea.children) {
                        val bannerWidget = childAt as? GiftBannerView ?: continue
                        // On a matching banner the count only moves forward: a banner at 5 takes
                        // an event of 7 but ignores one of 3, and in both cases the event is
                        // consumed.
                        if (bannerWidget.eventCode == childEvent.eventCode && bannerWidget.reusable && bannerWidget.visibility == View.VISIBLE) {
                            if (childEvent.count > bannerWidget.curCount) {
                                GiftBannerAnimComponent.updateBannerWidget(childEvent, bannerWidget, true)
                            }
                            return@run true
                        }
                    }

                    if (seatProviderHolder.pendingCount < 4) {
                        giftBannerView.showBannerAnim(childEvent)
                        return@run true
                    }

                    // When the area is full, the first banner with a lower count is overwritten,
                    // with false passed instead of true.
                    for (childAt in giftBannerArea.children) {
                        val bannerWidget = childAt as? GiftBannerView ?: continue
                        if (childEvent.count > bannerWidget.curCount) {
                            GiftBannerAnimComponent.updateBannerWidget(childEvent, bannerWidget, false)
                            return@run true
                        }
                    }
                    false
                }
                // An unplaced combo event skips the removal list and stays queued.
                if (!handled) continue
            }
            existingEvents.add(childEvent)
        }

        for (e in existingEvents) {
            list.remove(e)
        }

        for (event in list) {
            val toUserSingle = event.toUserSingle
            if (toUserSingle != null && toUserSingle.comboCount > 0) {
                // The map is keyed by event code, so a later child with the same code replaces an
                // earlier one.
                bannerAnimations.put(event.eventCode, event)
            }
        }

        seatProviderHolder.busy = false
        if (seatProviderHolder.pendingCount < 4 && bannerAnimations.size > 0) {
            GiftBannerAnimQueue.postToMainThread(seatProviderHolder)
        }
    }
}

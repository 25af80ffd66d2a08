package com.facebook

import app.media.effect.VideoPlayerHolder
import presence.RoomPresenceTracker

/**
 * Runnables posted under this name, selected by [kind] over the two captured values [a] and [b]:
 * - 11: after a video item played to its end ([a] its id, [b] the [VideoPlayerHolder]): a partly
 *   cached item is dropped from the holder's cache, so the next play fetches it whole.
 * - 18: an app event ([b]) of an app ([a] its AccessTokenAppIdPair) is added to the Facebook SDK's
 *   event queue, which sends it with the next flush.
 * - 23: the end of a room-presence grace window ([a] the tracker, [b] the reason for the log): the
 *   tracker's pending task is cleared and its state refreshed.
 * - 29: an event banner's row laid out: its image loads.
 * - 14: a profile photo cell laid out ([a] its VImageView, [b] the UserPicture): its thumbnail loads.
 * The other Runnables its callers post under this name (kinds 12, 28, with other
 * captured values) are not written: their bodies are unknown, so their calls do not compile yet.
 */
class r_2(private val a: Any?, private val kind: Int, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // An event banner's row laid out ([a] its BannerItemBinding, [b] the BannerData): its image
            // loads at the size the row measured.
            29 -> (a as bindings.BannerItemBinding).bannerImage.setImageURI((b as app.banner2.BannerData).imageUrl)
            14 -> (a as com.telvilia.widget.widget.view.VImageView).setImageURI((b as com.telvilia.appbase.repository.picture.proto.UserPicture).pictureThumbUrl)
            11 -> {
                val id = a as String? ?: return
                val holder = b as VideoPlayerHolder
                if (!app.media.effect.MediaCache.isFullyCachedByKey(holder.cache, id)) {
                    holder.cache.removeResource(id)
                }
            }
            18 -> app.analytics3.AppEventQueueBridge.add(
                a as com.facebook.appevents.AccessTokenAppIdPair,
                b as com.facebook.appevents.AppEvent
            )
            23 -> {
                val tracker = a as RoomPresenceTracker
                tracker.graceTask = null
                tracker.refresh(b as String)
            }
        }
    }
}

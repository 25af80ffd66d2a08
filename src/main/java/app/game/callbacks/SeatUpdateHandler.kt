/*
 * Updates the overlay for one chosen room seat and plays that seat owner's emotions. Type 0 takes
 * a seat list, picks one seat and stores it in controller.frameRenderer. It then binds the seat's
 * avatar, wave colour, head effect, click handler and wave radius into the ActivityShareBinding
 * held in frameLoader. Any other type takes a one-shot SeatEmotionMedia event and plays it through
 * pendingFrame only when its user owns the stored seat. Emotions are therefore dropped until a
 * type 0 call has picked a seat.
 */
package app.game.callbacks

import android.graphics.Color
import app.emotion.play.EmotionPlayViewWrapper
import app.emotion.play.SeatEmotionMedia
import app.event.Event
import app.log.LogUtil
import app.login.LocalUserRepository
import app.media.effect.ActivityShareBinding
import app.room.ui2.RoomOverlayController
import app.treasurebox2.ViewActionHandler
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.R
import ui.toWaveColor

class SeatUpdateHandler(
    val controller: RoomOverlayController,
    val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // A null list skips the whole update.
                val seatInfoList: List<RoomSeatInfo>? = it as List<RoomSeatInfo>?
                seatInfoList?.let {
                    // With passThrough the local user's seat is picked, e.g. uid 42 selects the
                    // seat whose userId is 42. Otherwise the first seat not held by the local user
                    // is picked, and an empty seat with a null userId qualifies.
                    val item = seatInfoList.firstOrNull {
                        if (controller.passThrough) {
                            it.userId == LocalUserRepository.getCurrentUid()
                        } else {
                            it.userId != LocalUserRepository.getCurrentUid()
                        }
                    }
                    // When no seat matches, frameRenderer keeps its earlier seat and the views are
                    // left unchanged.
                    if (item != null) {
                        // The emotion branch reads this stored seat to decide whose emotions to
                        // play.
                        controller.frameRenderer = item
                        // A non-null userId means an occupied seat, which gets the full binding;
                        // null shows the empty placeholder. frameLoader must be an
                        // ActivityShareBinding or the cast below throws.
                        val userId = item.userId
                        (controller.frameLoader as ActivityShareBinding).apply {
                            if (userId != null) {
                                val colorInt: Int? =
                                    item.userActivePrivileges?.toWaveColor()
                                avatarView.let { avatarIv ->
                                    avatarIv.tag = item
                                    avatarIv.loadWhenAttached(
                                        item.userFace,
                                        false,
                                        true,
                                    )

                                    // A null privilege set or colour falls back to white.
                                    colorInt?.let {
                                        seatWaveView.color = colorInt
                                    } ?: seatWaveView.setColor(Color.WHITE)

                                    // An entry under key "4" takes precedence over the headwear
                                    // fields below.
                                    val attribute = item.userAttributeMap?.get("4")
                                    if (attribute != null) {
                                        // Exactly one layer shows: animationType 1 loads a static
                                        // image and clears the SVGA. Any other value plays the
                                        // SVGA sized to the avatar width and clears the static
                                        // image.
                                        if (attribute.animationType == 1) {
                                            effectImage.loadWhenAttached(attribute.mediaUrl, false, true)
                                            svgaView.playSvga(null)
                                        } else {
                                            svgaView.playSvga(attribute.mediaUrl)

                                            svgaView.setSizeByRatio(
                                                avatarIv.layoutParams.width,
                                                attribute.renderSettings
                                            )

                                            effectImage.setImageURI(null as String?)
                                        }
                                    } else {
                                        // Only types 1 and 2 are handled. Any other value,
                                        // including null, leaves both layers as the previous bind
                                        // left them.
                                        when (item?.userHeadWearAnimationType) {
                                            1 -> {
                                                effectImage.loadWhenAttached(item?.userHeadWearUrl, false, true)

                                                svgaView.playSvga(null)
                                            }
                                            2 -> {
                                                svgaView.playSvga(item?.userHeadWearUrl)

                                                svgaView.setSizeByRatio(
                                                    avatarIv.layoutParams.width,
                                                    item?.userHeadWearRenderSettings
                                                )

                                                effectImage.setImageURI(null as String?)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The empty seat clears the tag and both effect layers.
                                avatarView.setActualImageResource(R.drawable.ic_seat_teahouse_empty)
                                avatarView.tag = null

                                effectImage.setImageURI(null as String?)
                                svgaView.clearSvga()
                            }

                            // Only occupied seats are clickable; the listener is removed otherwise
                            // so a departed user's handler is not kept.
                            userId?.let {
                                ViewUtils.setOnSafeClickListener(avatarView, ViewActionHandler(controller, 9, it))
                            } ?: kotlin.run {
                                avatarView.setOnClickListener(null)
                            }

                            // This checks only the headwear URL, even when the key "4" entry
                            // supplied the effect.
                            val headwearIsEmpty = item?.userHeadWearUrl.isNullOrEmpty()

                            // The radius is half the seat dimension, e.g. a 48px seat_size gives
                            // 24px.
                            seatWaveView.maxRadius = (
                                if (headwearIsEmpty) {
                                    seatWaveView.resources.getDimension(R.dimen.seat_size)
                                } else {
                                    seatWaveView.resources.getDimension(R.dimen.seat_large_size)
                                }
                                ) / 2f
                        }
                    }
                }
            }
            else -> {
                // getContentIfNotHandled hands the content out once, so a repeated delivery of the
                // same event yields null and is ignored.
                val seatEmotionMediaEvent: SeatEmotionMedia? = (it as Event<SeatEmotionMedia?>)?.getContentIfNotHandled()
                seatEmotionMediaEvent?.let { it1 ->
                    (controller.frameRenderer as RoomSeatInfo?)?.let {
                        val ownerId = it.userId
                        it.userId?.let {
                            // The outer let guarantees ownerId is non-null, so an event with a
                            // null user never plays.
                            if (ownerId == seatEmotionMediaEvent.event.userId) {
                                // A false result is logged as an emotion already playing and the
                                // event is dropped.
                                val play: Boolean = (controller.pendingFrame as EmotionPlayViewWrapper).playUri(seatEmotionMediaEvent.fileUri)
                                if (!play) {
                                    LogUtil.warn("ChatRoomLogic", "owner emotion is playing, ignore this event")
                                }
                            }
                        }
                        Unit
                    }
                    Unit
                }
            }
        }
    }
}

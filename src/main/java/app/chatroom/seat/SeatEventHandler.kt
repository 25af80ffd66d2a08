/*
 * Reacts to seat live data changes, events and clicks for one owner or super seat widget, with the
 * integer kind choosing the reaction. Every branch reads and writes the shared
 * OwnerSeatWidgetWrapper: lastUserId marks whether the seat is occupied, seatInfo holds the last
 * bound seat, and type ('owner_seat' or 'super_seat') switches behaviour. Event-wrapped arguments
 * are unwrapped with getContentIfNotHandled, and a null content is ignored. Several kinds end in
 * bindSeatInfo or updateSeatSize on the wrapper.
 */
package app.chatroom.seat

import android.os.Bundle
import android.view.View
import com.telvilia.selmeria.module.room.component.seats.menu.PopMenuAdminClickSeat
import androidx.lifecycle.ViewModelProviders
import analytics.Analytics
import app.util2.AppUtils
import app.calculator2.CalculatorCharmSupportersFragment
import app.emotion.play.SeatEmotionMedia
import app.event.Event
import app.log.LogUtil
import app.login.LocalUserRepository
import app.dordalix.SeatsData
import app.seat.SeatImageBinder
import com.telvilia.chatroom.model.seats.seatnotify.data.RoomSeatLevel
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.vgo.R
import login2.CaptchaResultCallback
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult

/**
 * One handler instance serves a single kind; the argument type invoke expects depends on it, and a
 * mismatch throws on the cast.
 */
class SeatEventHandler(
    val presenter: OwnerSeatWidgetWrapper,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> presenter.updateSeatSize()

            // Seat level update: an empty super seat with a mic skin in the room config shows the
            // default skin and ignores the level's media and icon.
            1 -> {
                val level = p1 as RoomSeatLevel?
                if (level != null) {
                    val skin = presenter.chatRoomViewModel.roomInfoLive.value?.roomConfig?.micSkin
                    val binding = presenter.binding
                    if (presenter.type == "super_seat" && presenter.lastUserId == null && skin != null) {
                        SeatImageBinder.setSeatMicSkinDefault(binding.avatar, 0, skin, false, false)
                    } else {
                        if (!level.mediaUrl.isNullOrEmpty()) {
                            binding.netSvgaTwo.playSvga(level.mediaUrl)
                        }
                        if (!level.iconUrl.isNullOrEmpty()) {
                            presenter.iconUrl = level.iconUrl
                            // only reload the seat image when the icon actually changed
                            if (presenter.type == "super_seat" && presenter.lastUserId == null && presenter.currentFaceUrl != presenter.iconUrl) {
                                binding.avatar.loadWhenAttached(presenter.iconUrl, false, true)
                                presenter.currentFaceUrl = presenter.iconUrl
                            }
                        }
                    }
                }
            }

            // Rebinds the current seat; a super seat waits until the mic seat live data has a
            // value.
            2 -> {
                if (presenter.type == "super_seat" && presenter.roomInfoViewModel.getMicSeatLiveData().value == null) {
                    return
                }
                presenter.seatInfo?.let { presenter.bindSeatInfo(it) }
            }

            3 -> {
                // A false return from playUri, logged as an emotion already playing, only produces
                // a warning: the media is dropped, not queued.
                val media = (p1 as Event<*>).getContentIfNotHandled() as SeatEmotionMedia?
                if (media != null && !presenter.emotionAnim.playUri(media.fileUri)) {
                    LogUtil.warn("ChatRoomLogic", "owner emotion is playing, ignore this event")
                }
            }

            4 -> {
                // Fun animation events with user id 0 are ignored.
                val event = (p1 as Event<*>).getContentIfNotHandled() as TeltaZa?
                if (event != null && event.userId != 0L) {
                    presenter.playFunAnim(event)
                }
            }

            5 -> {
                // Supporter ranking opens only for an occupied seat and only when the parent
                // manager has not saved state; the analytics event is logged only when the dialog
                // is shown.
                val userId = presenter.lastUserId
                if (userId != null) {
                    val fragmentManager = presenter.fragment.parentFragmentManager
                    if (!fragmentManager.isStateSaved) {
                        val dialog = CalculatorCharmSupportersFragment()
                        val bundle = Bundle()
                        bundle.putLong("user_id", userId)
                        dialog.arguments = bundle
                        dialog.show(fragmentManager, null)
                        Analytics.logEvent("calculator_show_supporter_ranking")
                    }
                }
            }

            6 -> {
                // The nullable open flag is passed on together with the current seatInfo.
                val open = p1 as Boolean?
                presenter.updateCalculatorCharm(presenter.seatInfo, open)

            }
            // Kinds 7 and 8 do the same work: both only refresh the stealth state.
            7 -> {
                presenter.updateStealthState()
            }

            8 -> {
                presenter.updateStealthState()
            }

            9 -> {
                // Seat data for this widget: an item is bound, while null empties the seat by
                // clearing seatInfo and lastUserId and hiding the whole widget.
                val item = p1 as RoomSeatInfo?
                if (item != null) {
                    // super_seat_sit is logged only when the local user takes a seat whose stored
                    // info was not already theirs; e.g. stored user 7 and new user 5 equal to the
                    // current uid logs, while an update arriving when seatInfo already holds user
                    // 5 does not.
                    if (item.userId == LocalUserRepository.getCurrentUid()) {
                        if (presenter.seatInfo?.userId != LocalUserRepository.getCurrentUid()) {
                            Analytics.logEvent("super_seat_sit")
                        }
                    }
                    presenter.bindSeatInfo(item)
                } else {
                    presenter.seatInfo = null
                    presenter.lastUserId = null
                    presenter.binding.root.visibility = View.GONE
                }
            }

            10 -> {
                // Large seat toggle: the argument must be a non-null Boolean, and nothing happens
                // when it equals the current size.
                val isLargeSeat = p1 as Boolean
                if(isLargeSeat != presenter.isLargeSeat){
                    presenter.isLargeSeat = isLargeSeat
                    presenter.updateSeatSize()
                    // The owner seat reads the owner seat live data from SeatsData, any other type
                    // the mic seat live data; either may be null, which counts as no head frame.
                    val seatViewItem:RoomSeatInfo? = if(presenter.type == "owner_seat") {
                        (presenter.roomInfoViewModel.seatsModel.seatsData as SeatsData).ownerSeatLiveData.value
                    } else {
                        presenter.roomInfoViewModel.getMicSeatLiveData().value
                    }

                    // The initial wave radius is half of the dp50 dimension for a large seat or of
                    // dp46 otherwise, e.g. 50dp gives 25dp in pixels.
                    presenter.binding.waveView.setInitialRadius(presenter.binding.waveView.resources.getDimension(if(presenter.isLargeSeat) R.dimen.dp50 else R.dimen.dp46
                    ) / 2f)
                    val hasFrame = seatViewItem?.userHeadWearUrl?.isNotEmpty() == true
                    presenter.setWaveMaxRadius(presenter.binding.waveView, hasFrame)

                    // Badges are hidden on a large seat.
                    presenter.binding.badgeLayout.visibility = if (presenter.isLargeSeat) View.GONE else View.VISIBLE
                    // The follow button shows only on a small owner seat viewed by someone other
                    // than the room owner, and only when the relation result is missing or not
                    // concerned.
                    presenter.binding.ivFollowOwner.visibility = if (!presenter.isLargeSeat && presenter.type == "owner_seat" && !presenter.chatRoomViewModel.isRoomOwner()) {
                        val userDetail = ViewModelProviders.of(presenter.fragment).get(StorePropsViewModel::class.java).resultLiveData.value as CheckRelationResult?
                        if (userDetail == null || !userDetail.concerned) View.VISIBLE else View.GONE
                    } else {
                        View.GONE
                    }
                }

            }

            11 -> {
                // Unlike kind 9, a null item is ignored here and the seat stays as it is.
                val item = p1 as RoomSeatInfo?
                if (item != null) {
                    presenter.bindSeatInfo(item)
                }
            }

            12 -> {
                // Like kind 3, but played only for an occupied seat whose lastUserId equals the
                // emotion event's user; other events are taken and dropped.
                val media = (p1 as Event<*>).getContentIfNotHandled() as SeatEmotionMedia?
                if (media != null && presenter.lastUserId != null) {
                    val userId = media.event.userId
                    val lastUserId = presenter.lastUserId
                    if (lastUserId != null && userId == lastUserId && !presenter.emotionAnim.playUri(media.fileUri)) {
                        LogUtil.warn("ChatRoomLogic", "owner emotion is playing, ignore this event")
                    }
                }
            }

            13 -> {
                // Like kind 4, played only when the event's user is the seat's current user.
                val event = (p1 as Event<*>).getContentIfNotHandled() as TeltaZa?
                if (event != null && presenter.lastUserId != null) {
                    val userId = event.userId
                    val lastUserId = presenter.lastUserId
                    if (lastUserId != null && userId == lastUserId) {
                        presenter.playFunAnim(event)
                    }
                }
            }

            else -> {
                // Seat click: an occupied seat selects its user; an empty seat opens the admin
                // menu for admins, whose results go to CaptchaResultCallback kind 2, and a lock
                // toast for everyone else.
                val lastUserId = presenter.lastUserId
                if (lastUserId != null) {
                    presenter.listener.onSeatUserSelected(lastUserId)
                } else if (presenter.roomInfoViewModel.isAdmin()) {
                    presenter.fragment.activity?.let {
                        // This branch needs presenter.seatInfo to be non-null; with no activity on
                        // the fragment nothing is shown.
                        val popupWindowUtils = PopMenuAdminClickSeat(it, presenter.seatInfo!!).apply {
                            listener = CaptchaResultCallback(2, presenter)
                        }
                        popupWindowUtils.show(presenter.binding.root)
                    }

                } else {
                    AppUtils.postShortToastRes(R.string.room_lock)
                }

            }

        }
    }


}

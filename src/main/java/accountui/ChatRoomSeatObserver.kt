/*
 * Observes three kinds of LiveData values, with type choosing how value, source and target are
 * cast: a selected country, a remaining time, or a seat list. Country values fill the area code of
 * the forgot-password form only while the fragment is selecting a country. Time values are written
 * into a TextView as whole seconds, using a string picked by the popup type. Seat lists drive the
 * up-mic guide held by a GuideHolder: a free seat can get the guide shown once, and reaching the
 * user's own seat, or the guided seat now taken by someone else, hides it.
 */
package accountui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import guide.GuideHolder
import app.binding2.ForgotPasswordBinding
import app.popup3.AvatarPopupPositioner
import app.popup3.PopupHideCoroutine
import app.login.LocalUserRepository
import app.view.ViewUtils
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.user.proto.InviteesOnlineNotifyEvent
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import coroutines.CoroutineLauncher
import app.adapter.UiActionHandler
import kotlin.jvm.internal.Ref
import app.ui.dispatch3.AnalyticsEvent
import app.ui.binding.SeatsFragmentBinding

class ChatRoomSeatObserver(
    val source: Any,
    val type: Int,
    val target: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            // selected country: show its area code
            0 -> {
                val countryInfo = value as CountryInfo
                // The area-code click sets this flag to true before the picker opens; country
                // emissions that arrive while it is false are ignored.
                if ((source as BindPhoneFragment).isSelectingCountry) {
                    (target as ForgotPasswordBinding).tvCountryCode.setText(countryInfo.formattedItCode)
                }
            }
            // remaining time in milliseconds, shown in seconds
            1 -> {
                val remaining = value as Long?
                if (remaining != null) {
                    val resId = if ((source as InviteesOnlineNotifyEvent).popupType == 4) 2131887143 else 2131887142
                    val textView = target as TextView
                    val string = textView.resources.getString(resId)
                    // Integer division truncates, so 59999 ms shows as 59; the chosen format
                    // string receives the seconds as its argument.
                    textView.text = String.format(string, (remaining / 1000).toString())
                }
            }
            // seat list: show the up-mic guide on the first free seat once
            else -> {
                val list = value as List<*>?
                if (list != null) {
                    // The BooleanRef is shared across emissions. The guide may be shown only while
                    // it is false, and it is set to true after every non-null list, so only the
                    // first non-null list handled while it is false can show the guide.
                    val shownRef = target as Ref.BooleanRef
                    for (item in list) {
                        val roomSeatInfo = item as RoomSeatInfo
                        val isSelf = roomSeatInfo.userId == LocalUserRepository.getCurrentUid()
                        val guide = source as GuideHolder
                        // Seats of other users are skipped with continue, except the seat the
                        // guide last marked once someone sits in it. The user's own seat, or that
                        // taken seat, falls through to hide the guide and stop the loop.
                        if (!isSelf) {
                            val lastSeatIndex = guide.seatIndex
                            if (lastSeatIndex == null || roomSeatInfo.seatIndex != lastSeatIndex || roomSeatInfo.userId == null) {
                                // For example, with no guided seat yet, a list of seat 0 taken and
                                // seat 1 empty with status 0 skips seat 0 and picks seat 1.
                                if (!shownRef.element && roomSeatInfo.userId == null && roomSeatInfo.seatStatus == 0.toByte()) {
                                    val seatIndex = roomSeatInfo.seatIndex
                                    val chatRoomFragment = guide.host
                                    val seatsFragment = chatRoomFragment.childFragmentManager.findFragmentByTag("fragment_seats")
                                    val seatsBinding = (seatsFragment as? SeatsFragment)?.binding as SeatsFragmentBinding?
                                    val childAt: View? = if (seatsBinding != null && seatIndex != -1) {
                                        seatsBinding.gvSeatGrid.getChildAt(seatIndex)
                                    } else {
                                        null
                                    }
                                    // If the seats fragment, its binding or the grid cell is
                                    // missing, nothing is shown, but the loop still breaks and the
                                    // flag is still set.
                                    if (childAt != null) {
                                        // Recording the seat index lets later lists detect when
                                        // this seat becomes occupied.
                                        guide.seatIndex = roomSeatInfo.seatIndex
                                        val event = AnalyticsEvent("reception_up_mic_guide_show", 7)
                                        val chatRoomActivity = chatRoomFragment.activity as? ChatRoomActivity
                                        event.putString("type", (chatRoomActivity?.roomType).toString())
                                        event.report()
                                        val binding = guide.child
                                        if (binding != null) {
                                            val avatar = binding.avatar
                                            avatar.visibility = 0
                                            // A saturation of 0 draws the current user's avatar in
                                            // grayscale on the free seat.
                                            val colorMatrix = ColorMatrix()
                                            colorMatrix.setSaturation(0.0f)
                                            avatar.setColorFilter(ColorMatrixColorFilter(colorMatrix))
                                            val currentUser = LocalUserRepository.currentUser
                                            avatar.loadWhenAttached(currentUser?.faceImage, false, true)
                                            ViewUtils.setOnSafeClickListener(avatar, UiActionHandler(binding, guide, childAt, 22))
                                            binding.content.visibility = View.VISIBLE
                                            binding.icon.loadWhenAttached(GuideHolder.iconUrl)
                                            val avatarView = childAt.findViewById<View>(2131363241)
                                            val avatarPopupPositioner = AvatarPopupPositioner(guide, avatarView)
                                            // The positioner receives the guide and the grid
                                            // cell's avatar view, and is attached as a layout
                                            // change listener on the chat room fragment's root
                                            // view.
                                            chatRoomFragment.view?.addOnLayoutChangeListener(avatarPopupPositioner)
                                            // The launched job is kept in guide.job so the
                                            // hide coroutine can later be found or cancelled.
                                            guide.job = CoroutineLauncher.launch(
                                                chatRoomFragment.lifecycleScope,
                                                null,
                                                null,
                                                PopupHideCoroutine(guide, null),
                                                3
                                            )
                                        }
                                    }
                                    break
                                }
                                continue
                            }
                        }
                        val binding = guide.child
                        if (binding != null) {
                            val root = binding.root as ConstraintLayout?
                            if (root != null) {
                                root.visibility = View.GONE
                            }
                        }
                        break
                    }
                    shownRef.element = true
                }
            }
        }
    }
}

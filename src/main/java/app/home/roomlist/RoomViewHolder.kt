/*
 * Fills one room row from a RoomInfo: cover image, name, memo, user count, lock badge, country
 * flag and medal icons, then the optional sections the adapter's flags allow. Views it does not
 * set stay as RoomListAdapter left them, which on a full bind means blanked.
 */
package app.home.roomlist

import analytics.Analytics
import app.view.ViewUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProfileCardBinding2
import com.bumptech.glide.Glide
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.widget.widget.view.VImageView
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.media3.RedirectResolver
import app.medal.view.MedalViewBuilder
import app.util2.AppUtils

/**
 * Binds one RoomInfo into a recycled ProfileCardBinding2. Each optional section is gated by a flag
 * read from the adapter at bind time, so the flags take effect only on the next bind.
 */
class RoomViewHolder(
    val adapter: RoomListAdapter,
    val binding: ProfileCardBinding2
) : RecyclerView.ViewHolder(binding.rootView) {

    fun bindRoom(room: RoomInfo) {
        (binding.gridView as VImageView).loadWhenAttached(room.roomFaceUrl, false, true)
        binding.levelText.text = room.roomName

        binding.nameText.text = room.roomMemo
        binding.statusText.text = room.displayUsersCount.toString()

        binding.badgeImage.isVisible = room.lockByPassword

        // With no countryCode the flag view keeps whatever the adapter left in it.
        room.countryCode?.let {
            val countryImage = binding.photoImage as VImageView
            val countryIcon =
                androidx.privacysandbox.ads.adservices.java.internal.a_2.i(countryImage, "getContext(...)", it, false)
            // A resource icon is set directly, and a network icon is loaded by its URL.
            when (countryIcon) {
                is CountryIconRes -> countryImage.setActualImageResource(countryIcon.resId)
                is CountryIconNet -> countryImage.setImageURI(countryIcon.url)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Needs both the event status and at least 3 users, so 2 users hides it even with the
        // status set.
        binding.timeText.isVisible = room.userEventStatus && room.displayUsersCount >= 3

        val roomMedals = room.roomMedals
        binding.dividerView.isVisible = !roomMedals.isNullOrEmpty()
        // Small icons; the adapter clears infoLayout before each bind.
        MedalViewBuilder.addMedalIcons(
            binding.rootView.context,
            room.roomMedals,
            binding.infoLayout,
            isSmall = true
        )

        // The listener is looked up on the adapter at click time, while the room is the one
        // captured by this bind.
        ViewUtils.setOnSafeClickListener(binding.avatarView) {
            adapter.onRoomItemClick?.onRoomClick(room)
        }

        // owner join duration min
        binding.countText.visibility =
            if (adapter.showOwnerJoinMinutes) View.VISIBLE else View.GONE
        // Matches the visibility above: 45 minutes shows "45 min", and a hidden view gets no text.
        binding.countText.text =
            if (adapter.showOwnerJoinMinutes) {
                "${room.ownerJoinMinutes} min"
            } else {
                null
            }
        (binding.levelText.layoutParams as LinearLayout.LayoutParams).apply {
            // With minutes shown the name needs no end margin; otherwise 480 dpi gives 480 / 160 ×
            // 20 + 0.5 = 60.5, truncated to 60 px, and 420 dpi gives 53 px.
            val margin =
                if (adapter.showOwnerJoinMinutes) {
                    0
                } else {
                    // 20dp converted to pixels
                    (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 20 + 0.5f).toInt()
                }
            // Assigning layoutParams back makes the view apply the changed margin.
            marginEnd = margin
        }.let { binding.levelText.layoutParams = it }

        // room score border
        if (adapter.showScoreBorder) {
            // Only the entry under key "2" is used; a missing map or entry leaves badgeSvga as the
            // adapter cleared it.
            room.roomScorePropMap?.get("2")?.let {
                Glide
                    .with(itemView.context)
                    .load(RedirectResolver.rewriteImageUrl(it.iconUrl))
                    .into(binding.badgeSvga)
                    .apply {
                        val isRtl =
                            AppUtils.appContext.resources.configuration.layoutDirection ==
                                View.LAYOUT_DIRECTION_RTL
                        // The border image is mirrored horizontally in right-to-left layouts.
                        binding.badgeSvga.scaleX = if (isRtl) {
                            -1f
                        } else {
                            1f
                        }
                    }
                // Logged on every bind that shows a border, refresh rebinds included.
                Analytics.logEvent(
                    eventName = "home_room_border_show"
                )
            }
        }

        // room label info
        if (adapter.showRoomLabel) {
            // A null label leaves footerView as hidden by the adapter's reset.
            room.roomLabelInfo?.let {
                binding.footerView.visibility = View.VISIBLE
                (binding.effectSvga as VImageView).setImageURI(it.tagIconUrl)
                binding.priceText.text = it.tagName
            }
        }

        // room tb
        if (adapter.showRoomTb) {
            // This only ever shows closeImage; hiding it depends on the adapter's reset.
            if (room.displayRoomTB) {
                binding.closeImage.visibility = View.VISIBLE
            }
        }

        // room game icon
        if (adapter.showGameIcon) {
            (binding.descriptionView as VImageView).setImageURI(room.gameIconUrl)
        }
    }
}

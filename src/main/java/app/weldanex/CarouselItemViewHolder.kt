/*
 * Fills one honor wall carousel row in one of two layouts from a single binding: viewType 0 shows
 * a game winner from gameWinnerRankInfo, and viewType 1 shows a gift one user sent to another from
 * prinoLiaData. The public constructors pick the layout, and the private one assigns the binding's
 * views to roles according to it, so one binding view can play a different role in each layout.
 * bind only ever makes optional icons visible and recolors text, while unbind hides and resets
 * them, so a recycled row must be unbound before its next bind. Taps on the row go to the adapter
 * through WeldaNexClickListener, and taps on avatars open user profiles.
 */
package app.weldanex

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AccountManageBinding
import app.util2.AppUtils
import app.cache.key.ChatRoomHub
import com.telvilia.appbase.repository.rank.proto.WeldaNexCarouselData
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.login.LocalUserRepository
import usertier.UserTier
import app.view.ViewUtils
import java.util.Locale

class CarouselItemViewHolder : WeldaNexViewHolder {

    /**
     * Holds 0 for the game winner layout and 1 for the gift layout; it is set once in the private
     * constructor and read by both bind and unbind.
     */
    private val viewType: Int
    private val adapter: WeldaNexCarouselAdapter
    private val avatar: VAvatar
    private val nameView: MarqueeTextView
    private val mainImage: VImageView
    private val countView: TextView
    private val sydatroIcon: VImageView
    private val wealthIcon: ImageView
    private val prizeIcon : VImageView

    /**
     * Creates the game winner row with viewType 0.
     */
    constructor (
        adapter: WeldaNexCarouselAdapter,
        binding: AccountManageBinding,
    ) : this (adapter, binding, 0)

    /**
     * Creates the gift row with viewType 1; passing any Byte selects this overload, and the
     * marker's value is not read.
     */
    constructor (
        adapter: WeldaNexCarouselAdapter,
        binding: AccountManageBinding,
        marker: Byte
    ): this (adapter, binding, 1)

    private constructor (
        adapter: WeldaNexCarouselAdapter,
        binding: AccountManageBinding,
        viewType: Int,
    ) : super(binding.root as ConstraintLayout) {
        this.viewType = viewType
        this.adapter = adapter
        // Layout 0 uses iconView as the main image and imageView for the prize. Layout 1 swaps
        // these two, takes thirdView as the receiver's name and takes secondView, cast to VAvatar,
        // as the receiver's face. Each cast throws at construction if the binding view has another
        // type.
        if (viewType == 0) {
            avatar = binding.avatarView as VAvatar
            nameView = binding.nameView as MarqueeTextView
            mainImage = binding.iconView as VImageView
            countView = binding.secondView as TextView
            sydatroIcon = binding.thirdView as VImageView
            wealthIcon = binding.levelView as ImageView
            prizeIcon = binding.imageView as VImageView
        } else {
            avatar = binding.avatarView as VAvatar
            nameView = binding.nameView as MarqueeTextView
            mainImage = binding.imageView as VImageView
            countView = binding.thirdView as MarqueeTextView
            sydatroIcon = binding.iconView as VImageView
            wealthIcon = binding.levelView as ImageView
            prizeIcon = binding.secondView as VAvatar
        }
    }

    /**
     * Data without the section for this layout leaves the views as unbind left them, but the row
     * click listener is still installed.
     */
    override fun bind(data: WeldaNexCarouselData?) {
        val adapter = adapter
        when (viewType) {
            0 -> {
                val info = data?.gameWinnerRankInfo
                if (info != null) {
                    VImageView.loadImage(avatar, info.userFaceImg)
                    ViewUtils.setOnSafeClickListener(avatar) {
                        ChatRoomHub.openUserProfile(avatar.context, info.userId, null, 28)
                    }
                    nameView.text = info.userNickName
                    mainImage.setImageURI(info.gameIconUrl)
                    // Type 1 always shows a count of one. Other types show the price, so a price
                    // of 500 gives "X 500", unless the current user matches the NewUser tier, in
                    // which case the amount is masked. With no logged-in user, mark falls back to
                    // 0L.
                    if (info.type == 1) {
                        countView.text = "X 1"
                    } else {
                        val uTV = UserTier.NewUser.matches(LocalUserRepository.currentUser?.mark ?: 0L)
                        countView.text = if (uTV) "X ******" else "X ${info.price}"
                    }
                    // A null or empty level icon URL leaves the icon hidden, as unbind set it.
                    info.sydatroLevelIconUrl?.let { icon ->
                        if (icon.isNotEmpty()) {
                            sydatroIcon.visibility = View.VISIBLE
                            sydatroIcon.loadWhenAttached(
                                info.sydatroLevelIconUrl,
                                false,
                                true
                            )
                        }
                    }
                    // Wealth level drawable is looked up by name, capped at level 100
                    val context = AppUtils.appContext
                    val wealthLevel = info.wealthLevel
                    // Level 0 means no icon and skips the lookup.
                    val icon = if (wealthLevel == 0) {
                        0
                    } else {
                        // For example, level 150 becomes ic_lev_wealth_100, while level 7 becomes
                        // ic_lev_wealth_7.
                        val name = String.format(Locale.US, "ic_lev_wealth_%s", wealthLevel.coerceAtMost(100))
                        context.resources.getIdentifier(name, "drawable", context.packageName)
                    }
                    // getIdentifier returns 0 when no drawable has that name, so the icon then
                    // stays hidden.
                    if (icon != 0) {
                        wealthIcon.visibility = View.VISIBLE
                        wealthIcon.setImageResource(icon)
                    }
                    prizeIcon.setImageURI(info.prizeIconUrl)

                }
                // The row tap reaches the adapter with type 0 whether or not info was present.
                ViewUtils.setOnSafeClickListener(itemView, WeldaNexClickListener(adapter, 0))
            }
            else -> {
                val info = data?.prinoLiaData
                if (info != null) {
                    VImageView.loadImage(avatar, info.fromUserFace)
                    // Index 0 makes the avatar open the sender's profile; the receiver's face in
                    // prizeIcon uses index 1 below.
                    ViewUtils.setOnSafeClickListener(avatar,
                        ProfileClickListener(info, 0))
                    nameView.text = info.fromUserName
                    mainImage.setImageURI(info.giftUrl)
                    VImageView.loadImage(prizeIcon, info.toUserFace)
                    ViewUtils.setOnSafeClickListener(prizeIcon, ProfileClickListener(info, 1))
                    countView.text = info.toUserName
                    // Only gift type 4 recolors the names, and fontColor is parsed into a packed
                    // ARGB int.
                    if (info.giftType ==4) {
                        val color =info.getFontColorInt()
                        if (color != null) {
                            nameView.setTextColor(color)
                            countView.setTextColor(color)
                        }
                    }
                    // Only the first medal with bizType 3, in list order, is shown; without one
                    // the icon stays hidden.
                    val medal = info.fromUserActiveMedals
                        .find{ it.bizType == 3 }
                    if (medal != null) {
                        sydatroIcon.visibility = View.VISIBLE
                        sydatroIcon.loadWhenAttached(medal.iconUrl, false, true)
                    }
                    // Wealth level drawable is looked up by name, capped at level 100
                    val context = wealthIcon.context
                    val fromUserWealthLevel = info.fromUserWealthLevel
                    val icon = if (fromUserWealthLevel == 0) {
                        0
                    } else {
                        val name = String.format(Locale.US, "ic_lev_wealth_%s", fromUserWealthLevel.coerceAtMost(100))
                        context.resources.getIdentifier(name, "drawable", context.packageName)
                    }
                    if (icon != 0) {
                        wealthIcon.visibility = View.VISIBLE
                        wealthIcon.setImageResource(icon)
                    }
                }
                // Every bind in this layout reports row taps with type 1, even when prinoLiaData
                // is null.
                ViewUtils.setOnSafeClickListener(itemView, WeldaNexClickListener(adapter, 1))
            }
        }
    }

    /**
     * Reverses bind for the current layout. It clears images, text and avatar click listeners and
     * sets the optional icons back to GONE, because bind only ever makes them visible.
     */
    override fun unbind() {
        when (viewType) {
        0 -> {
            avatar.setImageURI(null as String?)
            avatar.setOnClickListener(null)
            nameView.text = null
            mainImage.setImageURI(null as String?)
            countView.text = null
            sydatroIcon.setImageURI(null as String?)
            sydatroIcon.visibility = View.GONE
            wealthIcon.setImageDrawable(null)
            wealthIcon.visibility = View.GONE
            prizeIcon.setImageURI(null as String?)
         }
        else -> {
        avatar.setImageURI(null as String?)
        avatar.setOnClickListener(null)
        // White is the color restored after a gift type 4 recolor.
        nameView.setTextColor(Color.WHITE)
        nameView.text = null
        mainImage.setImageURI(null as String?)
        prizeIcon.setImageURI(null as String?)
        // Removes the receiver profile listener, which only the gift layout attaches.
        prizeIcon.setOnClickListener(null)
        countView.setTextColor(Color.WHITE)
        countView.text = null
        sydatroIcon.setImageURI(null as String?)
        sydatroIcon.visibility = View.GONE
        wealthIcon.visibility = View.GONE
       }
      }
    }
}

/*
 * Binds paged FollowUser items into one of two row layouts, chosen once per adapter instance by
 * viewType. A viewType of 0 uses the UserRowBinding layout through FollowBindingViewHolder, and
 * any other value inflates a resource layout into FollowUserViewHolder. createItemViewHolder and
 * bindItemViewHolder switch on the same field, so each cast in binding matches the holder that was
 * built. Each bind resets the row's views, then fills in name, avatar, signature, gender, follow
 * state, online or in-room state, level and wealth icons, VIP tag and medals. Taps go to
 * UserCardClickAction, UserCardActionHandler and UiActionHandler, which reach clickListener or use
 * followHandler.
 */
package app.contacts

import app.adapter.UiActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.h_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.LoadCallback
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.vgo.MyApplication
import app.util2.AppUtils
import app.binding2.UserRowBinding
import app.diff.DiffCallback
import app.common.util.PictureFileUtils
import app.medal.view.MedalViewBuilder
import app.contactselect.ContactSelectAction
import ui.BundleUtils
import text.StringFormatter
import app.view.ViewUtils
import app.support.AppUtils as SupportAppUtils
import app.widget.BasePagedAdapter

/**
 * viewType stays fixed for the adapter's lifetime, and callers can set it only through the two
 * public constructors.
 */
class FollowListAdapter private constructor(
        val viewType: Int,
        diffCallback: DiffUtil.ItemCallback<Any>
        ) : BasePagedAdapter<FollowUser, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The click actions read this when a tap happens, so it may be set after rows are bound. While
     * it is null, taps on the row or on the follow icon do nothing.
     */
    var clickListener: LoadCallback? = null
    /**
     * When this is set, rows swap the follow-state icon for a send control showing getIconRes(),
     * and no follow-toggle click is attached. It belongs to the adapter, so every row takes the
     * same branch.
     */
    var followHandler: ContactSelectAction? = null

    /**
     * Picks the resource-layout rows (viewType 1) and uses the caller's diff callback.
     */
    constructor(diffCallback: DiffUtil.ItemCallback<Any>) : this(1, diffCallback)

    /**
     * Picks the UserRowBinding rows (viewType 0) and uses ITEM_DIFF.
     */
    constructor() : this(0, ITEM_DIFF) {
        ArrayList<FollowUser>()
    }

    companion object {
        val ITEM_DIFF = DiffCallback(11)
        val TOP_ITEM_DIFF = DiffCallback(12)
    }

    /**
     * Rows are recycled, so each branch clears every view it may change before filling it. Without
     * that reset, the previous user's icons, colors, medals or click targets would stay visible.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var density: Float
        var context: MyApplication
        var wealthLevel: Int

        when (this.viewType) {
            0 -> {
                // In this branch the reset runs only when the item is present, so a null item
                // leaves the row as it was last bound.
                val viewHolder = holder as FollowBindingViewHolder
                val user = getItem(position)
                if (user != null) {
                    viewHolder.binding.avatarView.setImageURI(null as String?)
                    viewHolder.binding.giftSvga.clear()
                    viewHolder.binding.giftSvga.setOnClickListener(null)
                    viewHolder.binding.frameView.setVisibility(8)
                    viewHolder.binding.statusText.setText(null)
                    // The default name color is applied again because a previous user's privilege
                    // color would otherwise remain.
                    viewHolder.binding.statusText.setTextColor(
                        viewHolder.itemView.getResources().getColor(2131099835)
                    )
                    viewHolder.binding.photoView.setVisibility(8)
                    viewHolder.binding.vipView.setImageDrawable(null)
                    viewHolder.binding.nameText.setVisibility(8)
                    viewHolder.binding.levelView.setImageDrawable(null)
                    viewHolder.binding.tagView.setVisibility(8)
                    viewHolder.binding.coverView.setVisibility(8)
                    // Medal views are added again on every bind, so the old ones are removed first
                    // or they would pile up.
                    viewHolder.binding.rightLayout.removeAllViews()
                    // The divider is shown again because the last-row check below hides it, and a
                    // recycled last row may be reused higher up.
                    viewHolder.binding.dividerView.setVisibility(0)
                    viewHolder.binding.bannerView.setVisibility(8)
                    viewHolder.binding.bannerView.setImageURI(null as String?)

                    // The top margin is set on every bind because a recycled holder can move
                    // between position 0, which passes 9f, and later positions, which pass 16f.
                    // The result is truncated by toInt before it is stored.
                    val params =
                        viewHolder.binding.avatarView.getLayoutParams() as ViewGroup.MarginLayoutParams
                    // the first row sits closer to the top
                    if (position == 0) {
                        density = h_2.e(
                            h_2.g(AppUtils.appContext, "context").densityDpi,
                            160,
                            9f,
                            0.5f
                        )
                    } else {
                        density = h_2.e(
                            h_2.g(AppUtils.appContext, "context").densityDpi,
                            160,
                            16f,
                            0.5f
                        )
                    }
                    params.topMargin = density.toInt()
                    viewHolder.binding.avatarView.setLayoutParams(params)
                    viewHolder.binding.avatarView.loadWhenAttached(user.faceImage, false, true)
                    viewHolder.binding.statusText.setText(user.nickName)

                    // A color from the user's privileges replaces the default from the reset. No
                    // privileges, or no color found, keeps the default.
                    val privileges = user.activePrivileges
                    if (privileges != null) {
                        val color = BundleUtils.getNameColor(privileges)
                        if (color != null) {
                            viewHolder.binding.statusText.setTextColor(color.toInt())
                        }
                    }

                    val signature = user.signature
                    // A null or blank signature, such as "  ", leaves nameText hidden.
                    if (signature != null && !signature.isBlank()) {
                        viewHolder.binding.nameText.setVisibility(0)
                        viewHolder.binding.nameText.setText(user.signature)
                    }

                    // Gender values other than 1 or 2 leave the icon empty from the reset.
                    when (user.gender) {
                        1 -> viewHolder.binding.vipView.setImageResource(2131232552)
                        2 -> viewHolder.binding.vipView.setImageResource(2131232547)
                    }

                    // Tapping the row body reports the user as selected (mode 0). The follow icon
                    // below uses mode 1, which toggles the follow.
                    ViewUtils.setOnSafeClickListener(
                        viewHolder.binding.contentLayout,
                        UserCardClickAction(viewHolder.adapter, user, 0)
                    )

                    // Any concernStatus other than 2 or 3, including unknown values, gets the
                    // third icon, so levelView is never left empty here.
                    when (user.concernStatus) {
                        2 -> viewHolder.binding.levelView.setImageResource(2131232018)
                        3 -> viewHolder.binding.levelView.setImageResource(2131232016)
                        else -> viewHolder.binding.levelView.setImageResource(2131232017)
                    }

                    val handler = viewHolder.adapter.followHandler
                    if (handler != null) {
                        viewHolder.binding.levelView.setVisibility(8)
                        viewHolder.binding.leftLayout.setVisibility(0)
                        viewHolder.binding.bgView.setImageResource(handler.getIconRes())
                    } else {
                        ViewUtils.setOnSafeClickListener(
                            viewHolder.binding.levelView,
                            UserCardClickAction(viewHolder.adapter, user, 1)
                        )
                    }

                    // The online indicator is shown first, then the in-room block hides it again
                    // when a roomId exists. A user in a room therefore shows only the animation,
                    // and reversing these two blocks would show both.
                    if (user.online) {
                        viewHolder.binding.frameView.setVisibility(0)
                    }

                    val roomId = user.roomId
                    if (roomId != null) {
                        // The in-room animation is clickable and hands the room id and code 10 to
                        // UiActionHandler. The other layout passes 11.
                        viewHolder.binding.giftSvga.play("svga_in_room.data")
                        viewHolder.binding.frameView.setVisibility(8)
                        ViewUtils.setOnSafeClickListener(
                            viewHolder.binding.giftSvga,
                            UiActionHandler(viewHolder.adapter, user, roomId, 10)
                        )
                    }

                    context = AppUtils.appContext
                    val iconRes = PictureFileUtils.getLevelIconId(context, user.level)
                    // An id of 0 keeps the level icon hidden, and the wealth icon below follows
                    // the same rule.
                    if (iconRes != 0) {
                        viewHolder.binding.tagView.setVisibility(0)
                        viewHolder.binding.tagView.setImageResource(iconRes)
                    }

                    context = AppUtils.appContext
                    wealthLevel = PictureFileUtils.getWealthIconId(context, user.wealthLevel)
                    if (wealthLevel != 0) {
                        viewHolder.binding.coverView.setVisibility(0)
                        viewHolder.binding.coverView.setImageResource(wealthLevel)
                    }

                    // bindVipTag receives bannerView, which the reset hid and cleared.
                    SupportAppUtils.bindVipTag(user.activePrivileges, viewHolder.binding.bannerView)

                    // A guard icon URL found among the active medals shows in photoView. The full
                    // medal row is then added to rightLayout.
                    val guardUrl = MedalViewBuilder.findGuardIconUrl(user.activeMedals)
                    if (guardUrl != null) {
                        viewHolder.binding.photoView.setVisibility(0)
                        viewHolder.binding.photoView.setImageURI(guardUrl)
                    }

                    MedalViewBuilder.addMedalRow(
                        viewHolder.binding.rightLayout.getContext(),
                        user.activeMedals,
                        viewHolder.binding.rightLayout
                    )
                    // Hides the divider under the last row. With 5 items, position 4 loses its
                    // divider and positions 0 to 3 keep theirs.
                    if (position == viewHolder.adapter.getItemCount() - 1) {
                        viewHolder.binding.dividerView.setVisibility(8)
                    }
                }
            }
            else -> {
                // This branch resets before reading the item, so a null item shows as an empty
                // row.
                val viewHolder = holder as FollowUserViewHolder
                viewHolder.avatar.setImageURI(null as String?)
                viewHolder.svgaInRoom.clear()
                viewHolder.svgaInRoom.setOnClickListener(null)
                viewHolder.onlineIndicator.setVisibility(8)
                viewHolder.nicknameText.setText(null)
                viewHolder.nicknameText.setTextColor(
                    viewHolder.itemView.getResources().getColor(2131099835)
                )
                viewHolder.medalImage.setVisibility(8)
                viewHolder.genderIcon.setImageDrawable(null)
                viewHolder.signatureText.setVisibility(8)
                viewHolder.followStatusIcon.setImageDrawable(null)
                viewHolder.levelIcon.setVisibility(8)
                viewHolder.wealthIcon.setVisibility(8)
                viewHolder.honorIcons.removeAllViews()
                viewHolder.dividerLine.setVisibility(0)
                viewHolder.svipMedal.setVisibility(8)
                viewHolder.svipMedal.setImageURI(null as String?)
                // The send control is hidden here and shown again below only when followHandler is
                // set.
                viewHolder.sendButton.setVisibility(8)
                val user = getItem(position)

                if (user != null) {
                    val params =
                        viewHolder.avatar.getLayoutParams() as ViewGroup.MarginLayoutParams
                    // the first row sits closer to the top
                    if (position == 0) {
                        // Same top-margin rule as the other layout: 9f for position 0, 16f for all
                        // others.
                        density = h_2.e(
                            h_2.g(AppUtils.appContext, "context").densityDpi,
                            160,
                            9f,
                            0.5f
                        )
                    } else {
                        density = h_2.e(
                            h_2.g(AppUtils.appContext, "context").densityDpi,
                            160,
                            16f,
                            0.5f
                        )
                    }
                    params.topMargin = density.toInt()
                    viewHolder.avatar.setLayoutParams(params)
                    // Unlike the binding layout, the avatar here loads with true as its second
                    // argument.
                    viewHolder.avatar.loadWhenAttached(user.faceImage, true, true)
                    viewHolder.nicknameText.setText(user.nickName)

                    val privileges = user.activePrivileges
                    if (privileges != null) {
                        val color = BundleUtils.getNameColor(privileges)
                        if (color != null) {
                            viewHolder.nicknameText.setTextColor(color.toInt())
                        }
                    }

                    val signature = user.signature
                    if (signature != null && !signature.isBlank()) {
                        viewHolder.signatureText.setVisibility(0)
                        viewHolder.signatureText.setText(user.signature)
                    }

                    when (user.gender) {
                        1 -> viewHolder.genderIcon.setImageResource(2131232552)
                        2 -> viewHolder.genderIcon.setImageResource(2131232547)
                    }

                    // Row taps select the user (mode 0), and the follow icon toggles the follow
                    // (mode 1). Both go through clickListener.
                    ViewUtils.setOnSafeClickListener(
                        viewHolder.container,
                        UserCardActionHandler(this, user, 0)
                    )

                    when (user.concernStatus) {
                        2 -> viewHolder.followStatusIcon.setImageResource(2131232018)
                        3 -> viewHolder.followStatusIcon.setImageResource(2131232016)
                        else -> viewHolder.followStatusIcon.setImageResource(2131232017)
                    }

                    val handler = this.followHandler
                    if (handler != null) {
                        viewHolder.followStatusIcon.setVisibility(8)
                        viewHolder.sendButton.setVisibility(0)
                        viewHolder.sendIcon.setImageResource(handler.getIconRes())
                    } else {
                        ViewUtils.setOnSafeClickListener(
                            viewHolder.followStatusIcon,
                            UserCardActionHandler(this, user, 1)
                        )
                    }

                    // As in the other layout, a roomId below hides this indicator again and plays
                    // the in-room animation instead.
                    if (user.online) {
                        viewHolder.onlineIndicator.setVisibility(0)
                    }

                    val roomId = user.roomId
                    if (roomId != null) {
                        viewHolder.svgaInRoom.play("svga_in_room.data")
                        viewHolder.onlineIndicator.setVisibility(8)
                        // This layout tags the in-room click with 11 for UiActionHandler.
                        ViewUtils.setOnSafeClickListener(
                            viewHolder.svgaInRoom,
                            UiActionHandler(this, user, roomId, 11)
                        )
                    }

                    context = AppUtils.appContext
                    val iconRes = PictureFileUtils.getLevelIconId(context, user.level)
                    if (iconRes != 0) {
                        viewHolder.levelIcon.setVisibility(0)
                        viewHolder.levelIcon.setImageResource(iconRes)
                    }

                    context = AppUtils.appContext
                    wealthLevel = PictureFileUtils.getWealthIconId(context, user.wealthLevel)
                    if (wealthLevel != 0) {
                        viewHolder.wealthIcon.setVisibility(0)
                        viewHolder.wealthIcon.setImageResource(wealthLevel)
                    }

                    SupportAppUtils.bindVipTag(user.activePrivileges, viewHolder.svipMedal)

                    val guardUrl = MedalViewBuilder.findGuardIconUrl(user.activeMedals)
                    if (guardUrl != null) {
                        viewHolder.medalImage.setVisibility(0)
                        viewHolder.medalImage.setImageURI(guardUrl)
                    }

                    MedalViewBuilder.addMedalRow(
                        viewHolder.honorIcons.getContext(),
                        user.activeMedals,
                        viewHolder.honorIcons
                    )
                    // Same last-row divider rule, using this adapter's own item count.
                    if (position == getItemCount() - 1) {
                        viewHolder.dividerLine.setVisibility(8)
                    }
                }
            }
        }
    }

    /**
     * Builds the holder that matches viewType, which bindItemViewHolder later casts back to the
     * same type.
     */
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val binding = UserRowBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent
                )
                return FollowBindingViewHolder(this, binding)
            }
            else -> {
                // The inflated layout must contain every id that FollowUserViewHolder looks up.
                // The !! throws NullPointerException if inflate returns null.
                val view = StringFormatter.inflate(
                    parent, "parent", 2131558834, parent, false
                )
                return FollowUserViewHolder(view!!)
            }
        }
    }
}

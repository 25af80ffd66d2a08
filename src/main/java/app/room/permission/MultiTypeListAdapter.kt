/*
 * One RecyclerView adapter serves four row kinds, and the kind is fixed when the adapter is built:
 * 0 for permission items, 1 for reward items, 2 for visitor avatars and anything else for banner
 * pages. The list field holds either a row list or, for banners, the BannerLayout itself, and
 * every method casts it by viewType, so the two must stay consistent. setMounts replaces the list
 * and redraws every row. Holders inflate a layout and look up the child views they need, throwing
 * when one is missing.
 */
package app.room.permission

import android.view.View
import views.ViewLookup
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerLayout
import app.banner.BannerViewHolder
import app.binding.ItemBinding
import store2.DispatchLambda as ItemClickAction
import app.ui.dispatch2.AvatarViewHolder
import text.StringFormatter
import app.ui.binding.ImageTextGroupBinding
import app.view.ViewUtils
import app.util2.AppUtils
import app.visitor.RowVisitorRoomBinding
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.visitors.proto.UserVisitorRecord
import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import reward.newuser.RewardItemViewHolder

/**
 * list is untyped because it can hold a list or a BannerLayout. The adapter's own viewType chooses
 * every branch.
 */
class MultiTypeListAdapter private constructor(
    var list: Any?,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(items: List<RoomPermissionItem>) : this(list = items, viewType = 0)
    constructor(viewType: Int) : this(list = if (viewType != 2) emptyList<Any>() else null, viewType)
    constructor(banner: BannerLayout) : this(list = banner, viewType = 3)

    override fun getItemCount(): Int =
        when (viewType) {
            0 -> (list as List<*>).size
            1 -> (list as List<*>).size
            2 -> (list as List<*>).size
            else -> {
                val banner = list as BannerLayout
                // A banner that can't loop, or whose items all fit the visible window, counts its
                // real items. Otherwise Int.MAX_VALUE makes the list practically endless, and
                // binding wraps positions with modulo. For example, 5 items with 3 visible and
                // canReverse set give Int.MAX_VALUE.
                if (!banner.canReverse || banner.items.size <= banner.mVisibleSize) {
                    banner.items.size
                } else {
                    Int.MAX_VALUE
                }
            }
        }

    fun setMounts(mounts: List<*>) {
        list = mounts
        // The whole list object is swapped, so every row is redrawn and no diff is computed.
        notifyDataSetChanged()
    }

    /**
     * This branches on this.viewType, the adapter's fixed kind. The viewType parameter passed in
     * by RecyclerView is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (this.viewType) {
            0 -> {
                val view = i_2.i(parent, 2131558926, parent, false)
                // Each required child is checked, and a missing one throws a NullPointerException
                // naming the resource, so a broken layout fails when the holder is created rather
                // than later.
                val icon = ViewLookup.findChildViewById(2131363162, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131363162)}")
                val title = ViewLookup.findChildViewById(2131364951, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364951)}")
                PropItemViewHolder(
                    ItemBinding(view as LinearLayout, icon, title, 2)
                )
            }

            1 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131559128, parent, false)
                val image = ViewLookup.findChildViewById(2131362999, view) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362999)}")
                val text1 = ViewLookup.findChildViewById(2131364606, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364606)}")
                val text2 = ViewLookup.findChildViewById(2131364972, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131364972)}")
                val text3 = ViewLookup.findChildViewById(2131365169, view) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131365169)}")
                val remoteImage = ViewLookup.findChildViewById(2131365482, view) as VImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131365482)}")
                RewardItemViewHolder(
                    ImageTextGroupBinding(view as ConstraintLayout, image, text1, text2, text3, remoteImage, 1)
                )
            }

            2 -> {
                val view = StringFormatter.inflate(parent, "parent", R.layout.item_visitor_room, parent, false)
                val avatar = ViewLookup.findChildViewById(R.id.visitor_avatar, view) as VAvatar? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.visitor_avatar)}")
                AvatarViewHolder(
                    RowVisitorRoomBinding(view as ConstraintLayout, 4, avatar)
                )
            }

            else ->
                BannerViewHolder(
                    list as BannerLayout,
                    (list as BannerLayout).createItemView(parent.context)
                )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The item at position is cast to the row type of this adapter kind, so a list of
                // the wrong element type throws here.
                val item = (list as List<*>)[position] as RoomPermissionItem
                with((holder as PropItemViewHolder).binding) {
                    icon.setImageResource(item.iconRes)
                    title.setText(item.labelRes)
                }
            }

            1 -> {
                val item = (list as List<*>)[position] as RewardItemSimple
                val holderClean = holder as RewardItemViewHolder
                // Holders are reused, so visibility and texts go back to their defaults before
                // this reward is bound.
                holderClean.coinIcon.visibility = View.VISIBLE
                holderClean.priceText.visibility = View.VISIBLE
                holderClean.titleText.visibility = View.GONE
                holderClean.rewardIcon.setImageURI(null as String?)
                holderClean.priceText.text = null
                holderClean.daysText.text = null
                holderClean.titleText.text = null
                holderClean.rewardIcon.setImageURI(item.iconUrl)
                holderClean.priceText.text = item.price.toString()
                // Expiry text shows only for a positive day count. For example, 7 is passed as a
                // Long with the exp_days format string, while 0 hides the text.
                if (item.expireDays > 0) {
                    holderClean.daysText.visibility = View.VISIBLE
                    val format = AppUtils.appContext.getString(R.string.exp_days)
                    i_2.u(
                        arrayOf<Any>(((item.expireDays).toLong())),
                        1,
                        format,
                        "format(...)",
                        holderClean.daysText
                    )
                } else {
                    holderClean.daysText.visibility = View.GONE
                }
                // Type 5 rewards show a title instead of price and coin icon. Other types keep the
                // default visibility set above on reuse.
                if (item.type != null && item.type == 5) {
                    holderClean.coinIcon.visibility = View.GONE
                    holderClean.priceText.visibility = View.GONE
                    holderClean.titleText.visibility = View.VISIBLE
                    holderClean.titleText.text = item.displayTitle
                }
            }

            2 -> {
                with(holder as AvatarViewHolder) {
                    // The avatar is cleared first because the recycled holder may still show
                    // another visitor.
                    avatar.setImageURI(null as String?)
                    val visitor = (list as List<*>)[position] as UserVisitorRecord
                    // Stealth visitors get a fixed drawable instead of their face image.
                    if (visitor.isStealthStateOn()) {
                        avatar.setActualImageResource(R.drawable.rabbit)
                    } else {
                        VImageView.loadImage(avatar, visitor.faceImage)
                    }
                    // The click action is rebuilt on each bind, so it captures this row's visitor.
                    ViewUtils.setOnSafeClickListener(avatar, ItemClickAction(this@MultiTypeListAdapter, visitor, 27))
                }
            }

            else -> {
                val banner = list as BannerLayout
                val binder = holder as BannerViewHolder
                val data =
                    if (banner.items.isEmpty()) null
                    else {
                        // A non-looping banner uses getOrNull, so an out-of-range position binds
                        // nothing. A looping banner wraps the position, so with 5 items position
                        // 12 maps to 2, and a negative remainder is moved back into range by
                        // adding the size.
                        if (!banner.canReverse || banner.items.size <= banner.mVisibleSize) banner.items.getOrNull(position)
                        else {
                            val size = banner.items.size
                            val realPos = position % size
                            banner.items[if (realPos < 0) realPos + size else realPos]
                        }
                    }
                // Null data, from an empty item list or an out-of-range position, leaves the
                // holder as it was.
                if (data != null) {
                    binder.banner.bindItem(position, binder.content, data)
                }
            }
        }
    }
}

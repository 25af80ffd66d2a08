/*
 * Feeds a RecyclerView with one of eight row kinds, fixed by the type given at construction: types
 * 0 to 6 each have their own layout and data class, and any other type shows gift summaries.
 * onCreateViewHolder inflates the layout for that type, checks that each required child view is
 * present, and wraps the views in a binding and a holder. onBindViewHolder then casts the row
 * object at the position to the class that type expects and copies its fields into those views.
 * The rows live in items, which setData replaces wholesale, and type 3 repeats its rows without
 * end by reporting a huge count and wrapping positions.
 */
package app.profile.adapters

import app.util2.ClickActionFunction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.TextFormats
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardBinding
import app.binding2.MultiLayoutBinding
import views.ViewLookup
import app.chatroom.mute.DispatchCallback
import com.telvilia.appbase.repository.family.proto.FamilySimple
import com.telvilia.appbase.repository.gift.proto.CoupleReceivedGiftSummary
import com.telvilia.appbase.repository.tellarex.proto.SDordaVo
import com.telvilia.appbase.repository.rank.proto.LorneNoListData
import com.telvilia.appbase.repository.user.proto.UserLabelInfo
import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.sellarix.BindingViewHolder
import Vc.FamilyMemberViewHolder
import lorneno.BannerViewHolder
import app.home.imptevent.CountDownViewHolder
import app.home.imptevent.ListItemViewHolder
import app.chat.binding.ItemIconBinding as LabelItemBinding
import Y8.ItemFamilySearchBinding
import layouts.AvatarTextImagesBinding
import app.login.LocalUserRepository
import reward.newuser.InvitedRewardViewHolder
import app.common.holder.UserRankingViewHolder
import text.StringFormatter
import app.music.select.EmotionInfoRunnable
import usertier.UserTier
import app.ui.binding.AvatarImageTextBinding
import app.view.ViewUtils
import java.util.Locale

/**
 * 根据 type 选择不同条目布局与数据的适配器
 */
class MultiTypeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selects the layout, holder and data class for every row and cannot change afterwards, so one
     * adapter never mixes row kinds.
     */
    @JvmField
    val type: Int
    /**
     * Rows are held as untyped objects, and each must be the class that its type's bind branch
     * casts to, or binding throws ClassCastException.
     */
    lateinit var items: ArrayList<Any?>

    // 此构造不初始化 items
    constructor(type: Int, flag: Boolean) : super() {
        // flag is not read here, and with this constructor setData must run before the list asks
        // for a count or binds a row, because reading items any earlier throws
        // UninitializedPropertyAccessException.
        this.type = type
    }

    constructor(type: Int) : super() {
        this.type = type
        // Starts empty, so the count is 0 until setData runs.
        items = ArrayList()
    }

    /** Replaces the rows with [data] (copied) and redraws the list. */
    fun setData(data: List<Any?>) {
        // Because of the copy, later changes to the caller's list are not seen until setData is
        // called again, and no diff is computed, so every visible row is rebound.
        items = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Every type except 3 shows each row exactly once.
        return when (type) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            // 无限循环滚动
            3 -> if (items.isEmpty()) 0 else Int.MAX_VALUE
            4 -> items.size
            5 -> items.size
            6 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts holder to the class that the same type's branch in onCreateViewHolder
        // returns, so the two methods must stay matched per type.
        when (type) {
            0 -> {
                holder as ProfileItemViewHolder
                val binding = holder.binding
                // Both icons are cleared first, so a recycled holder drops the previous row's
                // images before the new URLs are set.
                binding.firstIcon.setImageURI(null as String?)
                binding.secondIcon.setImageURI(null as String?)
                val userLabelInfo = items[position] as UserLabelInfo
                // labelResource2Url goes to the first icon and labelResourceUrl to the second.
                binding.firstIcon.setImageURI(userLabelInfo.labelResource2Url)
                binding.secondIcon.setImageURI(userLabelInfo.labelResourceUrl)
                binding.textView.text = userLabelInfo.labelName
            }

            1 -> {
                holder as UserRankingViewHolder
                val item = items[position] as RewardItemSimple
                val binding = holder.binding
                // This icon loads through loadWhenAttached, unlike the plain setImageURI calls in
                // most other branches.
                binding.icon.loadWhenAttached(item.iconUrl)
                binding.label.text = item.displayTitle
            }

            2 -> {
                holder as FamilyMemberViewHolder
                holder.apply {
                    val family = items[position] as FamilySimple
                    // The listener is set on every bind, so after recycling a click always carries
                    // the family now shown in the row.
                    ViewUtils.setOnSafeClickListener(itemView, DispatchCallback(this, 7, family))
                    VImageView.loadImage(avatar, family.iconUrl)
                    nameView.text = family.name
                    val level = family.level
                    // A level of 0 or below hides the logo, levels 1 to 4 each pick their own
                    // drawable, and 5 or more share one drawable.
                    if (level > 0) {
                        familyLevelLogo.visibility = View.VISIBLE
                        familyLevelLogo.setImageResource(
                            when (level) {
                                1 -> 2131231994
                                2 -> 2131231995
                                3 -> 2131231996
                                4 -> 2131231997
                                else -> 2131231998
                            }
                        )
                    } else {
                        familyLevelLogo.visibility = View.GONE
                    }

                    // Joins a localized prefix string with the short id, and a null shortId is
                    // passed as an empty string.
                    shortIdView.text = StringFormatter.concat(
                        itemView.context.getString(2131887048),
                        family.shortId.orEmpty()
                    )

                    // Locale.US keeps ASCII digits whatever the device language, so 12 members out
                    // of 50 allowed shows as 12/50.
                    memberNumberView.text = String.format(
                        Locale.US,
                        "%d/%d",
                        family.membersCount,
                        family.allowMembersCount
                    )
                }
            }

            3 -> {
                holder as BannerViewHolder
                holder.apply {
                    // Every view is cleared before the new row's values go in, for the same
                    // recycling reason as in type 0.
                    bannerBg.setImageURI(null as String?)
                    avatar.setImageURI(null as String?)
                    gameIcon.setImageURI(null as String?)
                    amount.text = null
                    prizeIcon.setImageURI(null as String?)
                    // Wraps the unbounded position into the list; getItemCount returns 0 for an
                    // empty list, so size is at least 1 here.
                    val item = items[position % items.size] as LorneNoListData
                    avatar.loadWhenAttached(item.userFaceImg, false, true)
                    gameIcon.setImageURI(item.gameIconUrl)
                    // When the current user's mark matches the new-user tier the price is masked,
                    // and with no current user the mark is taken as 0.
                    amount.text = if (UserTier.NewUser.matches(LocalUserRepository.currentUser?.mark ?: 0L)) {
                        "******"
                    } else {
                        item.price.toString()
                    }
                    prizeIcon.setImageURI(item.prizeIconUrl)
                    bannerBg.loadWhenAttached(item.staticUrl)
                }
            }

            4 -> {
                holder as InvitedRewardViewHolder
                // This is the same data class as type 1, but it is shown through its own holder
                // and layout.
                val package_ = items[position] as RewardItemSimple
                val rewardIcon = holder.rewardIcon
                rewardIcon.setImageURI(null as String?)
                val rewardText = holder.rewardText
                rewardText.text = null
                rewardIcon.setImageURI(package_.iconUrl)
                rewardText.text = package_.displayTitle
            }

            5 -> {
                // Types 5 and 6 bind the same way: clear the icon and label, then fill them from
                // the row, differing only in data class and in the field used for the label.
                holder as CountDownViewHolder
                holder.apply {
                    binding.icon.setImageURI(null as String?)
                    binding.label.text = null
                    val data = items[position] as SDordaVo
                    binding.icon.setImageURI(data.iconUrl)
                    binding.label.text = data.name
                }
            }

            6 -> {
                holder as ListItemViewHolder
                holder.apply {
                    binding.icon.setImageURI(null as String?)
                    binding.label.text = null
                    val data = items[position] as RewardItemSimple
                    binding.icon.setImageURI(data.iconUrl)
                    binding.label.text = data.displayTitle
                }
            }

            else -> {
                holder as BindingViewHolder
                holder.apply {
                    // getOrNull lets an out-of-range position return without touching the views,
                    // while a row of another class still throws at the cast; the work on
                    // secondView is posted to the view's queue, so it runs after this bind has
                    // returned.
                    val data = items.getOrNull(position) as CoupleReceivedGiftSummary?
                    data ?: return
                    (binding.secondView as View).post(EmotionInfoRunnable(binding.secondView, 3, data))
                    (binding.thirdView as TextView).text = data.name
                    (binding.fourthView as TextView).text = TextFormats.join(data.count, "x")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not read, so the layout comes from type alone.
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558902, parent, false)
                // Before each lookup missingId is set to the id being checked, so when the nested
                // checks stop, the exception names the first absent view.
                var missingId = 2131365110
                val textView = ViewLookup.findChildViewById(2131365110, view) as TextView?
                if (textView != null) {
                    missingId = 2131365494
                    val firstIcon = ViewLookup.findChildViewById(2131365494, view) as VImageView?
                    if (firstIcon != null) {
                        missingId = 2131365495
                        val secondIcon = ViewLookup.findChildViewById(2131365495, view) as VImageView?
                        if (secondIcon != null) {
                            // The root must be a ConstraintLayout, or this cast throws.
                            val layout = view as ConstraintLayout
                            val binding = LabelItemBinding(layout, textView, firstIcon, secondIcon, 1)
                            return ProfileItemViewHolder(layout, binding)
                        }
                    }
                }
                // Reached only when a lookup returned null, and the same pattern ends every
                // branch.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558818, parent, false)
                var missingId = 2131364620
                val label = ViewLookup.findChildViewById(2131364620, view) as TextView?
                if (label != null) {
                    missingId = 2131365481
                    val icon = ViewLookup.findChildViewById(2131365481, view) as VImageView?
                    if (icon != null) {
                        val layout = view as ConstraintLayout
                        val binding = CardBinding(layout, label, icon, 1)
                        // This holder takes only the binding, while type 0's holder also takes the
                        // root view.
                        return UserRankingViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558829, parent, false)
                var missingId = 2131361911
                val avatar = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131362196
                    // These two views are looked up only to require that they exist, and they are
                    // not kept in the binding.
                    if ((ViewLookup.findChildViewById(2131362196, view) as FrameLayout?) != null) {
                        missingId = 2131362884
                        if ((ViewLookup.findChildViewById(2131362884, view) as ImageView?) != null) {
                            missingId = 2131363044
                            val levelLogo = ViewLookup.findChildViewById(2131363044, view) as ImageView?
                            if (levelLogo != null) {
                                missingId = 2131364837
                                val firstTextView = ViewLookup.findChildViewById(2131364837, view) as TextView?
                                if (firstTextView != null) {
                                    missingId = 2131364870
                                    val secondTextView = ViewLookup.findChildViewById(2131364870, view) as TextView?
                                    if (secondTextView != null) {
                                        missingId = 2131365100
                                        val thirdTextView = ViewLookup.findChildViewById(2131365100, view) as TextView?
                                        if (thirdTextView != null) {
                                            val layout = view as ConstraintLayout
                                            // The texts in id order: member number, name, short id.
                                            val binding = ItemFamilySearchBinding(
                                                layout,
                                                avatar,
                                                secondTextView,
                                                thirdTextView,
                                                firstTextView,
                                                levelLogo
                                            )
                                            return FamilyMemberViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558835, parent, false)
                var missingId = 2131361919
                val avatar = ViewLookup.findChildViewById(2131361919, view) as VAvatar?
                if (avatar != null) {
                    // The root is cast after the avatar check but before the rest, so a root that
                    // is not a FrameLayout throws ClassCastException even if a later child is
                    // missing.
                    val layout = view as FrameLayout
                    missingId = 2131363537
                    if ((ViewLookup.findChildViewById(2131363537, view) as LinearLayout?) != null) {
                        missingId = 2131363561
                        if ((ViewLookup.findChildViewById(2131363561, view) as LinearLayout?) != null) {
                            missingId = 2131364455
                            val amountView = ViewLookup.findChildViewById(2131364455, view) as TextView?
                            if (amountView != null) {
                                missingId = 2131365409
                                val firstImage = ViewLookup.findChildViewById(2131365409, view) as VImageView?
                                if (firstImage != null) {
                                    missingId = 2131365435
                                    val secondImage = ViewLookup.findChildViewById(2131365435, view) as VImageView?
                                    if (secondImage != null) {
                                        missingId = 2131365472
                                        val thirdImage = ViewLookup.findChildViewById(2131365472, view) as VImageView?
                                        if (thirdImage != null) {
                                            val binding = AvatarTextImagesBinding(
                                                layout,
                                                avatar,
                                                amountView,
                                                firstImage,
                                                secondImage,
                                                thirdImage,
                                                17
                                            )
                                            // The click handler is attached once at creation
                                            // rather than per bind, so it does not depend on which
                                            // row the holder later shows.
                                            ViewUtils.setOnSafeClickListener(layout, ClickActionFunction(29))
                                            return BannerViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558892, parent, false)
                var missingId = 2131362784
                // This view is required but not stored, like the containers checked in types 2 and
                // 3.
                if ((ViewLookup.findChildViewById(2131362784, view) as ImageView?) != null) {
                    missingId = 2131364348
                    val rewardText = ViewLookup.findChildViewById(2131364348, view) as TextView?
                    if (rewardText != null) {
                        missingId = 2131365326
                        // Looked up with the plain View type, so a view of any class with this id
                        // passes.
                        val innerView = ViewLookup.findChildViewById<View>(2131365326, view)
                        if (innerView != null) {
                            missingId = 2131365481
                            val rewardIcon = ViewLookup.findChildViewById(2131365481, view) as VImageView?
                            if (rewardIcon != null) {
                                val layout = view as ConstraintLayout
                                val binding = MultiLayoutBinding(layout, rewardText, innerView, rewardIcon, 8)
                                return InvitedRewardViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558849, parent, false)
                var missingId = 2131364870
                val label = ViewLookup.findChildViewById(2131364870, view) as TextView?
                if (label != null) {
                    missingId = 2131365448
                    val icon = ViewLookup.findChildViewById(2131365448, view) as VImageView?
                    if (icon != null) {
                        val layout = view as ConstraintLayout
                        val binding = CardBinding(layout, label, icon, 3)
                        // This holder receives its binding by assignment after construction rather
                        // than through its constructor, as in type 6.
                        val viewHolder = CountDownViewHolder(layout)
                        viewHolder.binding = binding
                        return viewHolder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558846, parent, false)
                var missingId = 2131365049
                val label = ViewLookup.findChildViewById(2131365049, view) as TextView?
                if (label != null) {
                    missingId = 2131365481
                    val icon = ViewLookup.findChildViewById(2131365481, view) as VImageView?
                    if (icon != null) {
                        val layout = view as ConstraintLayout
                        val binding = CardBinding(layout, label, icon, 2)
                        val viewHolder = ListItemViewHolder(layout)
                        viewHolder.binding = binding
                        return viewHolder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558817, parent, false)
                // Here the root is cast before any lookup, so a wrong root type fails ahead of any
                // missing-view check.
                val layout = view as LinearLayout
                var missingId = 2131363068
                val giftIcon = ViewLookup.findChildViewById(2131363068, view) as VImageView?
                if (giftIcon != null) {
                    missingId = 2131364699
                    val nameView = ViewLookup.findChildViewById(2131364699, view) as TextView?
                    if (nameView != null) {
                        missingId = 2131364706
                        val countView = ViewLookup.findChildViewById(2131364706, view) as TextView?
                        if (countView != null) {
                            val binding = MultiLayoutBinding(layout, giftIcon, nameView, countView, 4)
                            return BindingViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}

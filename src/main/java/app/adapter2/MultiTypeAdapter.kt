/*
 * A RecyclerView adapter that serves several kinds of list from one class, picking the kind with
 * an integer viewType fixed by the constructor. That integer chooses the item count rule, the
 * layout inflated in onCreateViewHolder and the binding done in onBindViewHolder, so all three
 * methods must agree on it. The kinds are icon pickers, privilege price rows, nested gift walls,
 * ranking rows, room users to invite or remove, and a photo grid that ends in an add slot. The
 * rows live in the shared data list, and secondaryData is one shared int whose meaning depends on
 * the kind. Click handling goes to listener classes built with this adapter, and drag reordering
 * (onItemMove) can push the new photo order to the screen's view model.
 */
package app.adapter2

import app.view.ViewUtils
import android.content.Context
import views.ViewLookup
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.GiftSummaryAdapter as PrinoLiaAdapter
import app.alphabet.ViewClickListener
import app.binding1.IconItemBinding
import app.binding2.ActionDispatcher
import app.binding2.MultiLayoutBinding
import app.binding2.AvatarGroupBinding
import app.binding3.PrinoLiaItemBinding
import app.binding5.RoomMemberItemBinding
import app.chatroom.setting.ChatRoomActionLambda
import app.chatroom.ui.UiActionLambda
import app.dispatch3.MultiActionHolder
import app.adapter2.InvitableUserViewHolder as RoomMemberViewHolder
import app.giftclick.GiftClickAction
import listener.ItemClickWrapper
import app.adapter2.ActivityGiftWallHolder as PrinoLiaViewHolder
import app.home.roomlist.CpRankViewHolder
import app.home.roomlist.RankViewHolder
import app.home.roomlist.FamilyRankViewHolder
import app.iconoption.IconOptionViewHolder
import app.family.viewmodel.FamilyIcons
import app.iconselect.IconSelectAction
import app.home.ImageLoadRunnable
import app.level.getLevelIconId
import app.level.getWealthIconId
import app.medal.view.MedalViewBuilder
import app.moment6.MomentPostFragment
import app.moment6.PhotoItem
import app.moment6.UserItemViewHolder
import app.photoadd.AddPhotoAction
import app.chat.ui.ContactSelectWrapper as PhotoMoveCallback
import app.jaltarex.PrivilegeViewHolder
import app.treasurebox2.ViewActionHandler
import app.ui.follow.ActionClickListener
import app.util2.AppUtils
import app.util2.TimeUtils
import app.widget.GridSpacingDecoration
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.gift.proto.ActivityPrinoLiaInfo
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.appbase.repository.banner.proto.RankTop3
import com.telvilia.chatroom.repository.room.proto.RoomUserToClient
import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegePrice
import com.telvilia.vgo.MyApplication
import com.telvilia.vgo.R
import com.telvilia.widget.widget.action.ItemMoveCallback.ItemTouchHelperAdapter
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import java.util.Collections

/**
 * One adapter type serves every mode; the mode comes only from which constructor is called, so a
 * new list kind needs a constructor branch plus matching cases in getItemCount, onCreateViewHolder
 * and onBindViewHolder.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, ItemTouchHelperAdapter {
    /**
     * Fixed for the adapter's lifetime. onCreateViewHolder and getItemViewType have a parameter or
     * result with the same meaning, so the code reads this.viewType to reach the mode rather than
     * the per-row type RecyclerView passes in.
     */
    @JvmField
    val viewType: Int

    /**
     * Stays null after the (viewType, setAll) constructor, and after the list constructor if it is
     * given null. Type 0 counts null as zero rows, but every other mode dereferences it with !!,
     * so it must be set before the list is laid out.
     */
    @JvmField
    var data: MutableList<Any?>? = null

    // Selected position, column count, layout style or item limit, depending on the view type
    @JvmField
    var secondaryData = 0

    /**
     * Holds a Function0 for the ranking constructor. onItemMove casts it to the photo move
     * callback, so in drag-enabled lists it must be that type or null.
     */
    @JvmField
    var callback: Any? = null

    /**
     * The flag is ignored: only viewType is stored, data stays null and secondaryData stays 0, so
     * the caller must supply the rows through data or pageData.
     */
    constructor(viewType: Int, setAll: Boolean) {
        this.viewType = viewType
    }

    /**
     * Every branch starts with an empty list; only types 2 and 3 also preset secondaryData.
     */
    constructor(viewType: Int) {
        this.viewType = viewType
        when (viewType) {
            2 -> {
                data = ArrayList()
                // -1 never equals a row position, so no price row is drawn as selected until a
                // choice is stored.
                secondaryData = -1
            }

            3 -> {
                data = ArrayList()
                // Used as the column count of each gift wall's inner grid and of its spacing
                // decoration.
                secondaryData = 3
            }

            else -> data = ArrayList()
        }
    }

    /** Type 5, the room users that can be invited as room members (an empty list to start). */
    constructor() : this(5)

    /**
     * Always builds type 4; layoutType lands in secondaryData and decides which of the three
     * ranking layouts onCreateViewHolder inflates (1, 2 or anything else).
     */
    constructor(layoutType: Int, callback: Function0<*>) {
        this.viewType = 4
        this.secondaryData = layoutType
        this.callback = callback
        data = ArrayList()
    }

    /**
     * Builds type 0 over the caller's own list object, not a copy, so the caller's later edits
     * show once the adapter is notified.
     */
    constructor(data: ArrayList<Any?>?) {
        this.viewType = 0
        this.data = data
    }

    /**
     * Needs data to be non-null. With more than one item the stored list is padded at both ends
     * for wrap-around scrolling: [A, B, C] becomes [C, A, B, C, A], so there are n + 2 rows. With
     * zero or one item it is stored as given.
     */
    fun setItems(items: List<Any?>) {
        val list = data
        // The last item goes first and the first item goes last, so scrolling past either end
        // shows the neighbour the row would wrap to.
        if (items.size > 1) {
            list!!.clear()
            list.add(items.last())
            list.addAll(items)
            list.add(items.first())
        } else {
            list!!.clear()
            list.addAll(items)
        }
        // Redraws every row because the list is replaced wholesale.
        notifyDataSetChanged()
    }

    /**
     * Moves one item by swapping it step by step with its neighbours, so the items in between each
     * shift by one place. Only indexes past the end are rejected; negative indexes are not
     * checked.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val list = data!!
        // A move to or from a slot beyond the stored items, such as the photo grid's trailing add
        // slot, is ignored and nothing is notified.
        if (fromPosition > list.size - 1 || toPosition > list.size - 1) {
            return
        }
        // Moving forward, e.g. 0 to 2 on [A, B, C]: swap 0 and 1 gives [B, A, C], swap 1 and 2
        // gives [B, C, A].
        if (fromPosition < toPosition) {
            var item = fromPosition
            while (item < toPosition) {
                Collections.swap(list, item, item + 1)
                item++
            }
        } else {
            // Moving backward, e.g. 2 to 0 on [A, B, C]: swap 2 and 1 gives [A, C, B], swap 1 and
            // 0 gives [C, A, B].
            var item = fromPosition
            while (item >= toPosition + 1) {
                Collections.swap(list, item, item - 1)
                item--
            }
        }
        // One move notification matches the list, since the bubbling of swaps amounts to removing
        // the item and inserting it at toPosition.
        notifyItemMoved(fromPosition, toPosition)
        // A null callback means the new order stays local to the adapter.
        val moveCallback = callback as PhotoMoveCallback?
        if (moveCallback != null) {
            // The callback's fragment must be a MomentPostFragment, or this cast throws.
            val viewModel = (moveCallback.fragment as MomentPostFragment).viewModel
            val items: MutableList<Any?> = ArrayList()
            for (obj in list) {
                // Every stored row must be a PhotoItem here. The URIs are collected in the new
                // display order.
                items.add((obj as PhotoItem).photoUri)
            }
            // postValue lets observers get the reordered URIs on the main thread, even when this
            // method runs elsewhere.
            viewModel.selectedTopics.postValue(items as List<String>)
        }
    }

    /**
     * Types 1 to 5 show exactly the stored rows and need data to be non-null; type 0 alone treats
     * null as empty.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            // Reading data twice assumes no other thread clears it in between.
            0 -> {
                if (data != null) data!!.size else 0
            }

            1, 2, 3, 4 -> {
                data!!.size
            }

            5 -> {
                data!!.size
            }

            else -> {
                // The photo grid keeps one extra add slot until the limit in secondaryData is
                // reached. With a limit of 9, four photos give 5 rows (the last is the add slot),
                // and nine or more photos give 9 rows with no add slot.
                if (data!!.size < secondaryData) {
                    data!!.size + 1
                } else {
                    secondaryData
                }
            }
        }
    }

    /**
     * Only the photo grid reports separate row types; the other modes use RecyclerView's default
     * of 0 for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.viewType) {
            6 -> {
                // Rows past the stored photos, that is the add slot, report 2, and photo rows
                // report 1. onCreateViewHolder builds the same holder for both, and binding tells
                // them apart by position.
                if (position > data!!.size - 1) 2 else 1
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Each mode inflates its own layout and looks up its required children in a fixed order.
     * missingId always names the child that is being looked for, so the exception message names
     * the first child that is missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                // Icon rows use findViewById without a null check, so the layout is assumed to
                // hold both views.
                val view = LayoutInflater.from(parent.context).inflate(2131559360, parent, false)
                val viewHolder = IconViewHolder(view)
                viewHolder.icon = view.findViewById<ImageView>(R.id.iv_source)
                viewHolder.indicator = view.findViewById<View>(R.id.tv_source)
                return viewHolder
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_album_edit, parent, false)
                // A missing icon fails at once with its resource name rather than later with a
                // cast error.
                val iconView = ViewLookup.findChildViewById(2131362929, view) as ImageView?
                if (iconView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362929)
                    )
                }
                val layout = view as ConstraintLayout
                val binding = IconItemBinding(layout, 5, iconView)
                return IconOptionViewHolder(this, binding)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558943, parent, false)
                val layout = view as ConstraintLayout
                // Starts at the first required child and moves to the next id only after the
                // previous lookup succeeds.
                var missingId = 2131362999
                // This child only has to exist; the binding does not keep it.
                if (ViewLookup.findChildViewById(2131362999, view) as ImageView? != null) {
                    missingId = 2131364938
                    val priceView = ViewLookup.findChildViewById(2131364938, view) as TextView?
                    if (priceView != null) {
                        missingId = 2131364972
                        val originalPriceView = ViewLookup.findChildViewById(2131364972, view) as TextView?
                        if (originalPriceView != null) {
                            // The root layout is passed twice, and the price row later uses it as
                            // the container whose background marks selection.
                            val binding = com.google.firebase.messaging.q_2(
                                layout,
                                layout,
                                priceView,
                                originalPriceView,
                                21
                            )
                            return PrivilegeViewHolder(binding)
                        }
                    }
                }
                // Reached only when one of the nested lookups returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558837, parent, false)
                val layout = view as ConstraintLayout
                // Gift wall rows need the inner grid and three text views, checked in that order.
                var missingId = 2131363938
                val giftList = ViewLookup.findChildViewById(2131363938, view) as RecyclerView?
                if (giftList != null) {
                    missingId = 2131364438
                    val firstText = ViewLookup.findChildViewById(2131364438, view) as TextView?
                    if (firstText != null) {
                        missingId = 2131364439
                        val secondText = ViewLookup.findChildViewById(2131364439, view) as TextView?
                        if (secondText != null) {
                            missingId = 2131364890
                            val thirdText = ViewLookup.findChildViewById(2131364890, view) as TextView?
                            if (thirdText != null) {
                                val binding = PrinoLiaItemBinding(layout, giftList, firstText, secondText, thirdText, 20)
                                return PrinoLiaViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            4 -> {
                // Chooses the ranking layout from the style given to the constructor; the branches
                // differ in layout, required children and holder class.
                when (secondaryData) {
                    1 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131558845, parent, false)
                        var missingId = 2131363846
                        val firstAvatar = ViewLookup.findChildViewById(2131363846, view) as VAvatar?
                        if (firstAvatar != null) {
                            missingId = 2131363847
                            val secondAvatar = ViewLookup.findChildViewById(2131363847, view) as VAvatar?
                            if (secondAvatar != null) {
                                missingId = 2131363848
                                val thirdAvatar = ViewLookup.findChildViewById(2131363848, view) as VAvatar?
                                if (thirdAvatar != null) {
                                    val layout = view as ConstraintLayout
                                    val binding = AvatarGroupBinding(layout, firstAvatar, secondAvatar, thirdAvatar, 1)
                                    // Style 1 uses the same holder class as the default style,
                                    // through a constructor with an extra byte argument.
                                    return FamilyRankViewHolder(this, binding, 0.toByte())
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }

                    2 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131558843, parent, false)
                        var missingId = 2131362310
                        val firstAvatar = ViewLookup.findChildViewById(2131362310, view) as VAvatar?
                        if (firstAvatar != null) {
                            missingId = 2131362312
                            val secondAvatar = ViewLookup.findChildViewById(2131362312, view) as VAvatar?
                            if (secondAvatar != null) {
                                missingId = 2131362732
                                // The guideline only has to exist, as a layout check; it is not
                                // stored.
                                if (ViewLookup.findChildViewById(2131362732, view) as Guideline? != null) {
                                    val layout = view as ConstraintLayout
                                    // The avatars are passed second first, the reverse of the
                                    // order they were looked up in.
                                    val binding = ActionDispatcher(layout, secondAvatar, firstAvatar, 2)
                                    return CpRankViewHolder(this, binding)
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }

                    else -> {
                        // Any style other than 1 or 2 falls back to this three-avatar layout.
                        val view = LayoutInflater.from(parent.context).inflate(2131558844, parent, false)
                        var missingId = 2131362527
                        val firstAvatar = ViewLookup.findChildViewById(2131362527, view) as VAvatar?
                        if (firstAvatar != null) {
                            missingId = 2131362528
                            val secondAvatar = ViewLookup.findChildViewById(2131362528, view) as VAvatar?
                            if (secondAvatar != null) {
                                missingId = 2131362529
                                val thirdAvatar = ViewLookup.findChildViewById(2131362529, view) as VAvatar?
                                if (thirdAvatar != null) {
                                    val layout = view as ConstraintLayout
                                    val binding = AvatarGroupBinding(layout, firstAvatar, secondAvatar, thirdAvatar, 0)
                                    return FamilyRankViewHolder(this, binding)
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                }
            }

            5 -> {
                // Room user rows check seven children, one of which only has to exist and is not
                // stored.
                val view = LayoutInflater.from(parent.context).inflate(2131558808, parent, false)
                var missingId = 2131361928
                val avatar = ViewLookup.findChildViewById(2131361928, view) as VAvatar?
                if (avatar != null) {
                    val layout = view as ConstraintLayout
                    missingId = 2131363231
                    if (ViewLookup.findChildViewById(2131363231, view) as ImageView? != null) {
                        missingId = 2131363303
                        val firstIcon = ViewLookup.findChildViewById(2131363303, view) as ImageView?
                        if (firstIcon != null) {
                            missingId = 2131363311
                            val secondIcon = ViewLookup.findChildViewById(2131363311, view) as ImageView?
                            if (secondIcon != null) {
                                missingId = 2131363468
                                val medalLayout = ViewLookup.findChildViewById(2131363468, view) as LinearLayout?
                                if (medalLayout != null) {
                                    missingId = 2131364771
                                    val firstText = ViewLookup.findChildViewById(2131364771, view) as TextView?
                                    if (firstText != null) {
                                        missingId = 2131364870
                                        val secondText = ViewLookup.findChildViewById(2131364870, view) as TextView?
                                        if (secondText != null) {
                                            // The root layout is passed twice; binding later sets
                                            // its click listener as the row's item layout.
                                            val binding = RoomMemberItemBinding(
                                                layout,
                                                avatar,
                                                layout,
                                                firstIcon,
                                                secondIcon,
                                                medalLayout,
                                                firstText,
                                                secondText
                                            )
                                            return RoomMemberViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Every mode above 5 gets the photo grid cell, whatever per-row type is asked for,
                // so the add slot and photo cells share one layout.
                val view = LayoutInflater.from(parent.context).inflate(2131558882, parent, false)
                var missingId = 2131362939
                val firstIcon = ViewLookup.findChildViewById(2131362939, view) as ImageView?
                if (firstIcon != null) {
                    missingId = 2131363207
                    val secondIcon = ViewLookup.findChildViewById(2131363207, view) as ImageView?
                    if (secondIcon != null) {
                        missingId = 2131365468
                        val image = ViewLookup.findChildViewById(2131365468, view) as VImageView?
                        if (image != null) {
                            val layout = view as ConstraintLayout
                            val binding = MultiLayoutBinding(layout, firstIcon, secondIcon, image, 7)
                            val viewHolder = UserItemViewHolder(this, binding)
                            return viewHolder
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Every branch first clears what a recycled holder may still show, then binds the row at
     * position. Leaving out a reset shows stale icons, clicks or backgrounds from an earlier row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder
        when (this.viewType) {
            0 -> {
                // The cast only holds for holders built by this adapter's matching
                // onCreateViewHolder branch.
                holder = holder as IconViewHolder
                // Each type 0 row must be a String, or the cast throws.
                val message = data!![position] as String
                val selectedPosition = secondaryData
                val itemView = holder.itemView
                val colorFilter: ColorFilter?
                if (selectedPosition == position) {
                    holder.indicator.visibility = View.VISIBLE
                    colorFilter = androidx.core.graphics.ColorFilterHelper.sourceInFilter(
                        androidx.core.content.ContextCompat.getColor(itemView.context, R.color.textLink)
                    )
                } else {
                    colorFilter = androidx.core.graphics.ColorFilterHelper.sourceInFilter(
                        androidx.core.content.ContextCompat.getColor(itemView.context, R.color.textMain)
                    )
                    holder.indicator.visibility = View.GONE
                }
                holder.icon.colorFilter = colorFilter
                // The listener gets this adapter and the holder, so it can read the clicked
                // position when the click happens.
                itemView.setOnClickListener(IconClickListener(this, 0, holder))
            }

            1 -> {
                holder = holder as IconOptionViewHolder
                val count: Int = (data!![position] as Number).toInt()
                val itemView = holder.itemView
                // Clearing the background and image first keeps a recycled holder from showing the
                // previous row's highlight.
                itemView.background = null
                holder.icon.setImageDrawable(null)
                val adapter = holder.adapter
                // Selection compares the row's number with secondaryData, not its position, so
                // every row holding the chosen number is highlighted.
                if (adapter.secondaryData == count) {
                    itemView.setBackgroundResource(R.drawable.bg_single_line_solid200)
                }
                val icons = FamilyIcons.iconResIds
                // Icons follow the row's position. Rows past the end of the icon list all reuse
                // the last icon, e.g. with 4 icons, rows 4 and up show icon 3.
                if (holder.bindingAdapterPosition < icons.size) {
                    holder.icon.setImageResource((icons[holder.bindingAdapterPosition] as Number).toInt())
                } else {
                    holder.icon.setImageResource((icons.last() as Number).toInt())
                }
                // The click handler gets the row's number as well as the adapter, so it can update
                // the selection.
                ViewUtils.setOnSafeClickListener(itemView, IconSelectAction(adapter, count, 2))
            }

            2 -> {
                holder = holder as PrivilegeViewHolder
                val item = data!![position] as PrivilegePrice
                // The listener gets the position captured at bind time, so later insertions above
                // this row need a rebind to keep it right.
                val clickListener = ViewClickListener(this, position, 3)
                val itemView = holder.itemView
                itemView.setOnClickListener(clickListener)
                // Compared with the row position, so the initial -1 highlights nothing.
                if (position == secondaryData) {
                    holder.container.setBackgroundResource(R.drawable.bg_s2_super_seat_selected)
                } else {
                    holder.container.setBackgroundResource(R.drawable.bg_s2_super_seat_default)
                }
                holder.priceText.text = String.format(
                    itemView.context.getString(R.string.s2_deduct_vc_price),
                    item.discountPrice.toString()
                )
                // Shows the original price followed by the day count, e.g. 300 and 30 give "300 /
                // 30 days".
                holder.originPriceText.text = "" + item.originalPrice + " / " + item.day + " days"
            }

            3 -> {
                holder = holder as PrinoLiaViewHolder
                val binding = holder.binding
                (binding.secondText as TextView).visibility = View.GONE
                // The inner grid adapter belongs to the holder and is reused across rows, so its
                // list is emptied and redrawn before the new row's data goes in.
                val giftAdapter: PrinoLiaAdapter = holder.giftAdapter
                val gifts = giftAdapter.gifts as ArrayList<Any?>
                // This empties the gifts before the title and dates are set, so a recycled holder
                // does not briefly show the previous wall.
                gifts.clear()
                gifts.addAll(emptyList<ReceivedGiftSummary>())
                giftAdapter.notifyDataSetChanged()
                // Each type 3 row must be an ActivityPrinoLiaInfo.
                val prinoLiaItem = data!![position] as ActivityPrinoLiaInfo
                val context: Context = (binding.root as ConstraintLayout).context
                (binding.firstText as TextView).text = String.format(
                    context.getString(R.string.gift_wall_activity_title),
                    prinoLiaItem.activityName,
                    prinoLiaItem.getCollectedNum(),
                    prinoLiaItem.activityPrinoLia.size
                )
                (binding.secondText as TextView).visibility =
                    (if (prinoLiaItem.newActivity) View.VISIBLE else View.GONE)
                (binding.thirdText as TextView).text = String.format(
                    context.resources.getString(R.string.gifts_wall_display_time),
                    TimeUtils.formatDate(prinoLiaItem.activityBeginTimestamp),
                    TimeUtils.formatDate(prinoLiaItem.activityEndTimestamp)
                )
                // holder.adapter is the outer adapter passed when the holder was created, and its
                // secondaryData supplies the column count.
                val wallAdapter = holder.adapter
                val spanCount = wallAdapter.secondaryData
                val recyclerView = binding.giftList as RecyclerView
                // A new grid layout manager is set on every bind, so a change to the column count
                // takes effect on the next bind.
                recyclerView.layoutManager = GridLayoutManager(context, spanCount)
                // The decoration is added only once per holder. Adding it on every bind would
                // stack the spacing each time the holder is reused. It keeps the column count it
                // was built with.
                if (holder.decoration == null) {
                    val horizontalSpacing = AppUtils.dpToPxRoundedInt(16)
                    val verticalSpacing = AppUtils.dpToPxRoundedInt(20)
                    val decoration = GridSpacingDecoration(
                        wallAdapter.secondaryData,
                        horizontalSpacing,
                        verticalSpacing,
                        false,
                        null
                    )
                    holder.decoration = decoration
                    recyclerView.addItemDecoration(decoration)
                }
                // Replaces the previous row's click handler so gift clicks report this row's
                // activity.
                giftAdapter.itemClickListener = ItemClickWrapper(22, GiftClickAction(wallAdapter, 22, prinoLiaItem))
                val activityPrinoLia: List<ReceivedGiftSummary> = prinoLiaItem.activityPrinoLia
                // Fills the cleared list with this row's gifts and notifies before attaching the
                // adapter, so the grid draws the new items.
                gifts.clear()
                gifts.addAll(activityPrinoLia)
                giftAdapter.notifyDataSetChanged()
                // Setting the adapter again each bind ties the shared inner adapter to this row's
                // grid.
                recyclerView.adapter = giftAdapter
            }

            4 -> {
                // Every holder built for type 4, whatever the style, is used through the
                // RankViewHolder type.
                holder = holder as RankViewHolder
                val users = data!![position] as List<*>
                // Resets the holder before binding the new list.
                holder.recycle()
                holder.bind(users as List<RankTop3>)
            }

            5 -> {
                holder = holder as RoomMemberViewHolder
                // Clears text, icons, avatar, listeners, medals and button before binding, because
                // these holders are recycled between users.
                holder.nameText.text = null
                holder.nameText.setCompoundDrawablesRelative(null, null, null, null)
                holder.avatar.setImageURI(null as String?)
                holder.itemLayout.setOnClickListener(null)
                holder.levelIcon.setImageDrawable(null)
                holder.wealthIcon.setImageDrawable(null)
                holder.wealthIcon.visibility = View.GONE
                holder.medalLayout.removeAllViews()
                holder.actionButton.text = null
                // Each row must be a RoomUserToClient.
                val msg = data!![position] as RoomUserToClient
                holder.nameText.text = (data!![position] as RoomUserToClient).userName
                val privileges: List<UserPrivilege>? = msg.userActivePrivileges
                var userNameColor: Int? = null
                // The name colour comes from the user's privileges when there are any; when there
                // are none, or no colour is found, the fixed join colour is used.
                if (privileges != null) {
                    userNameColor = ui.BundleUtils.getNameColor(privileges)
                }

                if (userNameColor != null) {
                    holder.nameText.setTextColor(userNameColor)
                } else {
                    val appContext: Context = AppUtils.appContext
                    holder.nameText.setTextColor(appContext.resources.getColor(R.color.textJoin))
                }
                // Gender 1 shows the male icon and 2 the female icon; any other value leaves the
                // drawables cleared by the reset above.
                if (msg.userGender == 1) {
                    holder.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_male,
                        0
                    )
                } else if (msg.userGender == 2) {
                    holder.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.icon_female,
                        0
                    )
                }
                val file: String? = msg.userFace
                // The avatar loads once the view is attached, so a detached recycled view does not
                // start loading early.
                holder.avatar.loadWhenAttached(file, false, true)
                ViewUtils.setOnSafeClickListener(holder.itemLayout, ViewActionHandler(this, 22, msg))
                val levelContext: MyApplication = AppUtils.appContext
                holder.levelIcon.setImageResource(getLevelIconId(levelContext, msg.userLevel))
                val wealthContext: MyApplication = AppUtils.appContext
                val n: Int = getWealthIconId(wealthContext, msg.userWealthLevel)
                // 0 means no wealth icon applies, so the icon stays hidden as reset above.
                if (n != 0) {
                    holder.wealthIcon.visibility = View.VISIBLE
                    holder.wealthIcon.setImageResource(n)
                }
                // Medal views are added to the layout that was emptied at the start of this bind.
                MedalViewBuilder.addMedalIcons(
                    holder.medalLayout.context,
                    msg.userActiveMedals,
                    holder.medalLayout,
                    true
                )
                // The button offers invite when the user is flagged as already invited or when
                // secondaryData is 0 or less. Only a count above 0 together with a user not
                // flagged gives kick-out.
                val isInvite: Boolean = msg.invitedRoomMember == true || secondaryData <= 0
                if (isInvite) {
                    holder.actionButton.setBackgroundResource(R.drawable.bg_round_chatroom_invite)
                } else {
                    holder.actionButton.setBackgroundResource(R.drawable.bg_round_chatroom_kickout)
                }
                holder.actionButton.text = holder.actionButton.resources.getString(
                    if (isInvite) R.string.invite_chatroom_member else R.string.chatroom_kickout_ok
                )
                // The listener gets the same isInvite choice as the label, so the action matches
                // the text shown.
                ViewUtils.setOnSafeClickListener(holder.actionButton, chatroom.invite2.InviteClickListener(this, msg, isInvite))
            }

            else -> {
                holder = holder as UserItemViewHolder
                val binding = holder.binding
                (binding.removeIcon as ImageView).visibility = View.GONE
                (binding.photoImage as VImageView).setImageURI(null as String?)
                val adapter = holder.adapter
                // Positions within data are photo cells; the position just past the end is the add
                // slot counted by getItemCount.
                if (position <= adapter.data!!.size - 1) {
                    val photoItem = adapter.data!![position] as PhotoItem
                    (binding.addIcon as ImageView).visibility = View.GONE
                    val image = binding.photoImage as VImageView
                    image.setBackgroundResource(0)
                    // Posting the load waits until the view has been laid out, so the image loads
                    // after the cell is measured.
                    image.post(ImageLoadRunnable(image, photoItem.photoUri, 5))
                    val removeIcon = binding.removeIcon as ImageView
                    removeIcon.visibility = View.VISIBLE
                    // The remove listener gets the bind-time position, so rows moved by onItemMove
                    // are rebound through notifyItemMoved before that position is used again.
                    ViewUtils.setOnSafeClickListener(removeIcon, ActionClickListener(position, adapter, photoItem))
                    ViewUtils.setOnSafeClickListener(
                        binding.root as ConstraintLayout,
                        ChatRoomActionLambda(adapter, 22, photoItem)
                    )
                } else {
                    (binding.addIcon as ImageView).visibility = View.VISIBLE
                    val image = binding.photoImage as VImageView
                    // The placeholder background is tinted a fixed light grey to mark the empty
                    // slot.
                    image.setBackgroundResource(R.drawable.video_placeholder)
                    image.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EBEBEB"))
                    // Tapping the add slot hands the adapter to the add action so new photos can
                    // be appended.
                    ViewUtils.setOnSafeClickListener(binding.root as ConstraintLayout, AddPhotoAction(5, adapter))
                }
            }
        }
    }

    /**
     * For the photo grid, payloads are ignored and the row is fully rebound. Every other mode goes
     * to RecyclerView's default, which also calls the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when (viewType) {
            6 -> {
                val photoHolder = holder as UserItemViewHolder
                // A full rebind restores the visibility of the add and remove icons that a partial
                // update might leave stale.
                onBindViewHolder(photoHolder, position)
            }

            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /** The rows, for the types whose constructor fills data (type 1: the treasure prices). */
    val items: MutableList<Any?>
        get() = data!!

    /** Type 1's highlighted entry, kept in secondaryData. */
    var selected: Int
        get() = secondaryData
        set(value) {
            // Setting this does not notify, so the caller must refresh the rows for the new
            // highlight to show.
            secondaryData = value
        }

    /** Type 2's selected price row, the same secondaryData as [selected]. */
    var selectedIndex: Int
        get() = secondaryData
        set(value) {
            // selected, selectedIndex and selectedCount all write the same field, so only the one
            // meant for the current mode should be used.
            secondaryData = value
        }

    /** Type 2's selection callback, set by the screen that owns the list. */
    val onSelectionChanged: Function0<*>?
        get() = callback as Function0<*>?

    /** Type 5: how many members are already selected, kept in secondaryData; above 0 rows offer kick-out. */
    var selectedCount: Int
        get() = secondaryData
        set(value) {
            // Type 5 reads this when binding each row to choose invite or kick-out, so visible
            // rows keep their old button until they are rebound.
            secondaryData = value
        }

    /** The rows of the current page (type 5: the invitable room users); set copies the list. */
    var pageData: List<Any?>?
        get() = data
        set(value) {
            // A null value leaves data null, which getItemCount only accepts for type 0. No
            // notification is sent, so the caller must refresh the list.
            data = value?.toMutableList()
        }
}

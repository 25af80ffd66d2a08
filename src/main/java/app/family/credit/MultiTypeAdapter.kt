/*
 * Serves one of eight kinds of list row, picked once per adapter by viewType: credit rewards,
 * editable user games, family ranks, seat queue users, tasks, pictures, photo wall pictures, and
 * room admins for any other value. Items sit in one untyped list, and every row reads its item
 * with the cast that kind expects. onCreateViewHolder inflates the kind's layout, checks each
 * required child view and wraps them in a binding and holder. onBindViewHolder fills that holder
 * from the item at the position and from inEditMode, so toggling the mode only shows after a
 * rebind. onItemMove reorders the list for drag gestures and then flags the owning screen through
 * callback.
 */
package app.family.credit

import android.content.res.ColorStateList
import views.ViewLookup
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.actions.common.IndexedClickAction
import app.actions.family.RankItemClickAction
import app.prop.store.ItemLongClickListener
import app.actions.photo.PictureClickAction
import app.binding.cards.CardItemBinding
import databinding.FragmentRankItemBinding
import app.binding.core.UserGameItemBinding
import app.binding.credit.CreditRewardItemBinding
import app.binding.items.PhotoWallItemBinding
import app.binding.items.PictureItemBinding
import app.binding.items.TaskRewardItemBinding as RewardItemBinding
import app.binding.items.UserGameEditItemBinding
import app.binding.room.RoomAdminItemBinding
import app.binding.room.SeatQueueItemBinding
import app.chatroom.setting.RoomAdminAction
import app.common.util.PictureFileUtils
import app.family.ranking3.RankItemViewHolder
import app.family.viewmodel.FamilyIcons
import text.StringFormatter
import app.login.LocalUserRepository
import app.photos.picture.PictureViewHolder
import app.room.seat2.SeatQueueUserAction
import app.room.seat2.SeatQueueViewHolder
import app.roomadmin.AdminViewHolder
import app.tabs.TaskItemClick
import app.tabs.TaskViewHolder
import app.usergame.display.UserGameTextBinder
import app.ui.dispatch3.AnalyticsEvent as UserGameMoveCallback
import app.usergame.ui2.UserGameAddViewHolder
import app.usergame.ui2.UserGameItemClickHandler
import app.usergame.ui2.UserGameListFragment
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.bumptech.glide.load.engine.i_2
import com.facebook.r_2
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.task.proto.UserTask
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.chatroom.repository.room.proto.RoomAdmin
import com.telvilia.chatroom.repository.room.proto.SeatQueueUser
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import com.telvilia.widget.widget.FlowLayout
import com.telvilia.widget.widget.action.ItemMoveCallback.ItemTouchHelperAdapter
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.textview.NoSpaceTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import java.util.Collections
import photomanager.PhotoPreviewClickHandler
import photomanager.PhotoWallItemClick
import photomanager.PhotoWallViewHolder

/**
 * The itemViewType that RecyclerView passes in is never consulted, so every row in one adapter has
 * the same layout and item type. ItemTouchHelperAdapter adds onItemMove for drag reordering.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, ItemTouchHelperAdapter {

    /**
     * Read only at bind time by the row kinds. For example, rank rows print "*" in place of the
     * coin delta, and photo wall rows hide the delete icon. Setting it does not redraw existing
     * rows, so call notifyItemsChanged afterwards.
     */
    var inEditMode: Boolean = false
    /**
     * Untyped and shared by unrelated uses. setOnItemClickCallback stores an OnItemClickListener
     * in it. onItemMove casts it to UserGameMoveCallback for viewType 1 and to
     * PhotoPreviewClickHandler for every other viewType. It must hold whatever type the path that
     * reads it expects, or that cast throws.
     */
    var callback: Any? = null
    /**
     * Fixed at construction. It picks the layout, holder, item type and move handling for every
     * row. Values 0 to 6 each have their own branch, and any other value uses the room admin
     * branch.
     */
    val viewType: Int

    /** Reward rows (viewType 0): [onClick] is told what a row's action button reports. */
    fun setOnItemClickCallback(onClick: (Int) -> Unit) {
        // Replaces any earlier callback. onItemSelected is a no-op, so only onItemClick reaches
        // onClick.
        callback = object : com.telvilia.vgo.module.family.detail.credit.OnItemClickListener {
            override fun onItemSelected(dayId: Int) {}

            override fun onItemClick(dayId: Int) {
                onClick(dayId)
            }
        }
    }

    /** Set by the owning screen while its list is editable (user games: a tap opens the editor). */
    var editMode: Boolean = false
    /**
     * The property's default JVM setter would be setItems(List), which clashes with the setItems
     * function below. Renaming the setter removes that clash. Reading items before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    @set:JvmName("setItemsValue")
    lateinit var items: List<Any?>

    // Leaves the item list unset; it is assigned later by the owner.
    constructor(viewType: Int, unusedFlag: Boolean) : super() {
        // Whatever list the owner assigns later must be an ArrayList for setItems and for the
        // branches that cast items to ArrayList, otherwise those casts fail.
        this.viewType = viewType
    }

    constructor(viewType: Int) : super() {
        this.viewType = viewType
        // Starts as an empty ArrayList so that setItems' cast succeeds and getItemCount returns 0
        // before any data arrives.
        items = ArrayList<Any?>()
    }

    /** Redraws every row after [items] or the edit mode was replaced as a whole. */
    fun notifyItemsChanged() {
        // Rebinds all rows. This is the way to apply a new inEditMode value, because binding reads
        // it fresh on every call.
        notifyDataSetChanged()
    }

    /**
     * Refills the existing ArrayList in place instead of swapping the reference, so anything
     * holding items sees the new contents.
     */
    @Suppress("UNCHECKED_CAST")
    fun setItems(newItems: List<Any?>) {
        // Reward rows keep at most the first three entries. For example, 5 inputs keep indexes 0
        // to 2, and 2 inputs keep both. Their binding indexes FamilyIcons.iconResIds by the same
        // position, so position never exceeds 2.
        if (viewType == 0) {
            val list = items as ArrayList<Any?>
            list.clear()
            // addAll copies the elements, so later changes to newItems are not reflected here.
            list.addAll(if (newItems.size > 3) newItems.subList(0, 3) else newItems)
            notifyDataSetChanged()
        } else {
            val list = items as ArrayList<Any?>
            list.clear()
            list.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    /**
     * Every branch returns the size of items; only the casts differ. For viewTypes 0, 1, 3, 4 and
     * the default branch, items must be an ArrayList.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as ArrayList<*>).size
            2 -> items.size
            3 -> (items as ArrayList<*>).size
            4 -> (items as ArrayList<*>).size
            5 -> items.size
            6 -> items.size
            else -> (items as ArrayList<*>).size
        }
    }

    /**
     * Every branch follows one pattern. missingId is set to each child ID just before that child
     * is looked up, and the lookups are nested. The first null therefore leaves the nesting with
     * missingId naming the child that was absent, and the exception reports its resource name. For
     * example, in branch 0 a present button but an absent icon ends at the throw with the icon's
     * ID.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Reward row. The root doubles as the ConstraintLayout root and as the container
                // argument of CreditRewardItemBinding.
                val view = StringFormatter.inflate(parent, "parent", 2131558824, parent, false)
                var missingId = 2131361979
                val button = ViewLookup.findChildViewById(2131361979, view) as Button?
                if (button != null) {
                    val layout = view as ConstraintLayout
                    missingId = 2131362884
                    val iconView = ViewLookup.findChildViewById(2131362884, view) as ImageView?
                    if (iconView != null) {
                        missingId = 2131363356
                        // This child is only required to exist; it is not passed to the binding.
                        if (ViewLookup.findChildViewById(2131363356, view) as LinearLayout? != null) {
                            missingId = 2131364972
                            val priceView = ViewLookup.findChildViewById(2131364972, view) as TextView?
                            if (priceView != null) {
                                val binding = CreditRewardItemBinding(layout, button, layout, iconView, priceView, 19)
                                return CreditRewardViewHolder(binding)
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null. The message names the view that
                // failed, not the layout.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = StringFormatter.inflate(parent, "parent", 2131558953, parent, false)
                var missingId = 2131362690
                val gameItemView = ViewLookup.findChildViewById<View>(2131362690, view)
                if (gameItemView != null) {
                    // This child is an included layout, so it is bound as its own
                    // UserGameItemBinding.
                    val gameItem = UserGameItemBinding.bind(gameItemView)
                    missingId = 2131363029
                    val dragHandle = ViewLookup.findChildViewById(2131363029, view) as ImageView?
                    if (dragHandle != null) {
                        missingId = 2131364530
                        val checkView = ViewLookup.findChildViewById(2131364530, view) as TextView?
                        if (checkView != null) {
                            val layout = view as LinearLayout
                            val binding = UserGameEditItemBinding(layout, gameItem, dragHandle, checkView, 9)
                            // The holder keeps this adapter, and binding reads inEditMode through
                            // h.adapter.
                            return UserGameAddViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                // Rank row. As with rewards, the root is passed both as root and as container.
                val view = StringFormatter.inflate(parent, "parent", 2131558606, parent, false)
                val layout = view as ConstraintLayout
                var missingId = 2131363228
                val avatar = ViewLookup.findChildViewById(2131363228, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131364485
                    // Required to exist but not kept in the binding.
                    if (ViewLookup.findChildViewById(2131364485, view) as TextView? != null) {
                        missingId = 2131364537
                        val nameView = ViewLookup.findChildViewById(2131364537, view) as TextView?
                        if (nameView != null) {
                            missingId = 2131364870
                            val rankView = ViewLookup.findChildViewById(2131364870, view) as TextView?
                            if (rankView != null) {
                                missingId = 2131364998
                                val coinsView = ViewLookup.findChildViewById(2131364998, view) as TextView?
                                if (coinsView != null) {
                                    val binding = FragmentRankItemBinding(layout, layout, avatar, nameView, rankView, coinsView)
                                    return RankItemViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                // Seat queue row. Thirteen children are required before SeatQueueItemBinding is
                // built.
                val view = i_2.i(parent, 2131558934, parent, false)
                var missingId = 2131361908
                val view1 = ViewLookup.findChildViewById<View>(2131361908, view)
                if (view1 != null) {
                    missingId = 2131363064
                    val view2 = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    if (view2 != null) {
                        missingId = 2131363302
                        val view3 = ViewLookup.findChildViewById(2131363302, view) as ImageView?
                        if (view3 != null) {
                            missingId = 2131363310
                            val view4 = ViewLookup.findChildViewById(2131363310, view) as ImageView?
                            if (view4 != null) {
                                missingId = 2131363514
                                // Only checked for presence. The next lookup supplies the
                                // LinearLayout that is actually passed on.
                                if (ViewLookup.findChildViewById(2131363514, view) as LinearLayout? != null) {
                                    missingId = 2131363522
                                    val layout = ViewLookup.findChildViewById(2131363522, view) as LinearLayout?
                                    if (layout != null) {
                                        missingId = 2131364896
                                        val view5 = ViewLookup.findChildViewById(2131364896, view) as TextView?
                                        if (view5 != null) {
                                            missingId = 2131364945
                                            val view6 = ViewLookup.findChildViewById(2131364945, view) as TextView?
                                            if (view6 != null) {
                                                missingId = 2131365021
                                                val view7 = ViewLookup.findChildViewById(2131365021, view) as TextView?
                                                if (view7 != null) {
                                                    missingId = 2131365100
                                                    val view8 = ViewLookup.findChildViewById(2131365100, view) as TextView?
                                                    if (view8 != null) {
                                                        missingId = 2131365114
                                                        val view9 = ViewLookup.findChildViewById(2131365114, view) as TextView?
                                                        if (view9 != null) {
                                                            missingId = 2131365402
                                                            val view10 = ViewLookup.findChildViewById(2131365402, view) as VImageView?
                                                            if (view10 != null) {
                                                                missingId = 2131365406
                                                                val avatar = ViewLookup.findChildViewById(2131365406, view) as VAvatar?
                                                                if (avatar != null) {
                                                                    missingId = 2131365491
                                                                    val view11 = ViewLookup.findChildViewById(2131365491, view) as VImageView?
                                                                    if (view11 != null) {
                                                                        // The root is cast only after every child is found,
                                                                        // so a layout whose root is not a ConstraintLayout
                                                                        // fails here with ClassCastException.
                                                                        val layout1 = view as ConstraintLayout
                                                                        val binding = SeatQueueItemBinding(
                                                                            layout1, view1, view2, view3, view4, layout,
                                                                            view5, view6, view7, view8, view9, view10,
                                                                            avatar, view11
                                                                        )
                                                                        // The holder gets this adapter so the binding step
                                                                        // can read inEditMode and pass it to
                                                                        // SeatQueueUserAction.
                                                                        return SeatQueueViewHolder(this, binding)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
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
                // Task row. The Guideline below is only checked, and the other children go into
                // CardItemBinding.
                val view = StringFormatter.inflate(parent, "parent", 2131558944, parent, false)
                var missingId = 2131361979
                val button = ViewLookup.findChildViewById(2131361979, view) as AppCompatButton?
                if (button != null) {
                    missingId = 2131362622
                    val flowLayout = ViewLookup.findChildViewById(2131362622, view) as FlowLayout?
                    if (flowLayout != null) {
                        missingId = 2131362734
                        // The Guideline's presence is required, but it is not bound.
                        if (ViewLookup.findChildViewById(2131362734, view) as Guideline? != null) {
                            missingId = 2131363271
                            val iconView = ViewLookup.findChildViewById(2131363271, view) as VImageView?
                            if (iconView != null) {
                                missingId = 2131365153
                                val titleView = ViewLookup.findChildViewById(2131365153, view) as TextView?
                                if (titleView != null) {
                                    missingId = 2131365345
                                    val rewardLayout = ViewLookup.findChildViewById<View>(2131365345, view)
                                    if (rewardLayout != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = CardItemBinding(layout, button, flowLayout, iconView, titleView, rewardLayout, 18)
                                        return TaskViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            5 -> {
                // Picture row with a status label and an image, in that lookup order.
                val view = StringFormatter.inflate(parent, "parent", 2131559152, parent, false)
                var missingId = 2131365042
                val statusView = ViewLookup.findChildViewById(2131365042, view) as TextView?
                if (statusView != null) {
                    missingId = 2131365468
                    val imageView = ViewLookup.findChildViewById(2131365468, view) as VImageView?
                    if (imageView != null) {
                        val layout = view as ConstraintLayout
                        val binding = PictureItemBinding(layout, statusView, imageView, 5)
                        return PictureViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                // Photo wall row. It uses the same status and image IDs as the picture row, plus a
                // delete icon.
                val view = StringFormatter.inflate(parent, "parent", 2131559151, parent, false)
                var missingId = 2131363024
                val deleteView = ViewLookup.findChildViewById(2131363024, view) as ImageView?
                if (deleteView != null) {
                    missingId = 2131365042
                    val statusView = ViewLookup.findChildViewById(2131365042, view) as TextView?
                    if (statusView != null) {
                        missingId = 2131365468
                        val imageView = ViewLookup.findChildViewById(2131365468, view) as VImageView?
                        if (imageView != null) {
                            val layout = view as ConstraintLayout
                            val binding = PhotoWallItemBinding(layout, deleteView, statusView, imageView)
                            return PhotoWallViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Room admin row. It is used for every viewType outside 0 to 6, and the holder
                // keeps this adapter.
                val view = i_2.i(parent, 2131558916, parent, false)
                var missingId = 2131361911
                val avatar = ViewLookup.findChildViewById(2131361911, view) as VAvatar?
                if (avatar != null) {
                    missingId = 2131363064
                    val view1 = ViewLookup.findChildViewById(2131363064, view) as ImageView?
                    if (view1 != null) {
                        missingId = 2131362916
                        val view2 = ViewLookup.findChildViewById(2131362916, view) as ImageView?
                        if (view2 != null) {
                            missingId = 2131364896
                            val view3 = ViewLookup.findChildViewById(2131364896, view) as MarqueeTextView?
                            if (view3 != null) {
                                missingId = 2131365100
                                val view4 = ViewLookup.findChildViewById(2131365100, view) as TextView?
                                if (view4 != null) {
                                    missingId = 2131364416
                                    val view5 = ViewLookup.findChildViewById(2131364416, view) as TextView?
                                    if (view5 != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = RoomAdminItemBinding(layout, avatar, view1, view2, view3, view4, view5)
                                        return AdminViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Each branch casts holder to the class its onCreateViewHolder branch built and casts the item
     * to its kind's type. Because holders are recycled, most branches first clear what earlier
     * rows may have set, then fill only what the current item provides.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val h = holder as CreditRewardViewHolder
                // Reward items must be Numbers. toInt drops any fraction, so 12.7 is shown as 12.
                val rewardAmount = ((items as ArrayList<*>)[position] as Number).toInt()
                val isEditMode = inEditMode
                val priceText = h.priceText
                val root = h.root

                // Edit mode switches the background, tint and price color. The other branch sets
                // only the background and the price color.
                if (isEditMode) {
                    root.setBackgroundResource(2131230945)
                    root.backgroundTintList = ColorStateList.valueOf(root.resources.getColor(2131099929))
                    priceText.setTextColor(priceText.resources.getColor(2131099822))
                } else {
                    root.setBackgroundResource(2131230997)
                    priceText.setTextColor(priceText.resources.getColor(2131099967))
                }

                // The icon comes from the row's position, not from the item, so it follows list
                // order.
                val resId = (FamilyIcons.iconResIds[position] as Number).toInt()
                h.icon.setImageResource(resId)

                priceText.text = rewardAmount.toString()

                // The row and its button both report the same amount. The last argument tells the
                // two listeners apart.
                h.itemView.setOnSafeClickListener(RewardItemClickCallback(this, rewardAmount, 0))
                h.button.setOnSafeClickListener(RewardItemClickCallback(this, rewardAmount, 1))
            }
            1 -> {
                val h = holder as UserGameAddViewHolder
                val item = (items as ArrayList<*>)[position] as UserGameInfo
                val binding = h.binding
                // The included game layout is bound again from its root on every bind.
                val gameItem = UserGameItemBinding.bind((binding.gameItem as UserGameItemBinding).root as ConstraintLayout)
                val iconView = gameItem.ivGameIcon as VImageView
                val nameView = gameItem.tvGameName as MarqueeTextView
                iconView.setImageURI(item.gameIconUrl)
                nameView.text = item.gameName
                // How the account ID, username and divider are shown is left to
                // UserGameTextBinder.
                UserGameTextBinder.bindAccountInfo(
                    item,
                    gameItem.tvDefaultHint as TextView,
                    gameItem.tvGameId as MarqueeTextView,
                    gameItem.tvGameUsername as MarqueeTextView,
                    gameItem.dividerIdName as View
                )
                val adapter = h.adapter
                val actionIcon = gameItem.ivAction as ImageView
                // The action icon resource depends on inEditMode, read through the holder's
                // adapter.
                actionIcon.setImageResource(if (adapter.inEditMode) 2131232839 else 2131232836)
                (gameItem.root as ConstraintLayout).setOnSafeClickListener(UserGameItemClickHandler(adapter, item, 0))
                // The row, the action icon and the check view each get a UserGameItemClickHandler,
                // told apart by indexes 0, 1 and 2.
                actionIcon.setOnSafeClickListener(UserGameItemClickHandler(adapter, item, 1))
                val checkView = binding.checkView as TextView
                checkView.setOnSafeClickListener(UserGameItemClickHandler(adapter, item, 2))
                (binding.dragHandle as ImageView).visibility = if (adapter.inEditMode) View.VISIBLE else View.GONE
                // The drag handle and the check view are never visible together: edit mode shows
                // the handle, and otherwise the check view is shown.
                checkView.visibility = if (!adapter.inEditMode) View.VISIBLE else View.GONE
            }
            2 -> {
                val h = holder as RankItemViewHolder
                // Cleared first so a recycled holder never shows the previous rank's data while
                // the new icon loads.
                h.avatar.setImageURI(null as String?)
                h.nameText.text = null
                h.rankText.text = null
                h.coinsText.text = null
                val item = items[position] as RankInfo

                // A RankInfo without rankFamilyInfo throws NullPointerException here.
                val rankFamilyInfo = item.rankFamilyInfo!!
                VImageView.loadImage(h.avatar, rankFamilyInfo.iconUrl)
                h.nameText.text = rankFamilyInfo.name
                // Edit mode masks the coin amount with "*".
                h.coinsText.text = if (inEditMode) "*" else item.coinDeltaWithUnit
                // The rank number comes from the item, not from the position, so it stays correct
                // under any sort.
                h.rankText.text = item.rankNumber.toString()
                h.container.setOnSafeClickListener(RankItemClickAction(this, 2, item))
            }
            3 -> {
                val h = holder as SeatQueueViewHolder
                val item = (items as ArrayList<*>)[position] as SeatQueueUser
                // Every field below is reset, hidden or stripped of listeners first, because the
                // later steps only ever show views or set values.
                h.sortView.text = null
                h.avatarView.setImageURI(null as String?)
                h.avatarRing.visibility = View.GONE
                h.nicknameView.text = null
                h.shortIdView.text = null
                h.genderView.visibility = View.GONE
                h.operateLayout.visibility = View.GONE
                // Remove and pass listeners are cleared so that a recycled edit-mode holder cannot
                // keep them. They are set again only when inEditMode is true.
                h.removeView.setOnClickListener(null)
                h.passView.setOnClickListener(null)
                h.memberLevelView.setImageURI(null as String?)
                h.memberLevelView.visibility = View.GONE
                h.userLevelView.setImageDrawable(null)
                h.userLevelView.visibility = View.GONE
                h.wealthLevelView.setImageDrawable(null)
                h.wealthLevelView.visibility = View.GONE
                h.arisView.setImageURI(null as String?)
                h.arisView.visibility = View.GONE
                // The queue number is the 1-based position, so position 0 shows "1".
                h.sortView.text = (position + 1).toString()
                h.avatarView.loadWhenAttached(item.faceImage, false, true)
                val adapter = h.adapter
                h.avatarView.setOnSafeClickListener(SeatQueueUserAction(adapter, item, 0))
                val userId = item.userId
                val currentUid = LocalUserRepository.getCurrentUid()
                // The ring marks the signed-in user's own entry. A null current uid never shows
                // it.
                if (currentUid != null && userId == currentUid) {
                    h.avatarRing.visibility = View.VISIBLE
                }
                h.nicknameView.text = item.nickName
                // With a null shortId the view is hidden, but the next line still sets its text.
                h.shortIdView.visibility = if (item.shortId == null) View.GONE else View.VISIBLE
                h.shortIdView.text = AppUtils.appContext.getString(2131887048) + item.shortId
                h.genderView.visibility = View.VISIBLE
                // Gender 1 and 2 get their own icons. Any other value hides the view that was just
                // made visible.
                when (item.gender) {
                    1 -> h.genderView.setImageResource(2131232552)
                    2 -> h.genderView.setImageResource(2131232547)
                    else -> h.genderView.visibility = View.GONE
                }
                // The operate layout and its listeners exist only in edit mode. Outside it they
                // stay hidden and cleared from the reset above.
                if (adapter.inEditMode) {
                    h.operateLayout.visibility = View.VISIBLE
                    h.removeView.setOnSafeClickListener(SeatQueueUserAction(adapter, item, 1))
                    h.passView.setOnSafeClickListener(SeatQueueUserAction(adapter, item, 2))
                }
                val memberMedalIconUrl = item.roomMemberMedalIconUrl
                // Null or empty medal URLs leave the view hidden.
                if (memberMedalIconUrl != null && memberMedalIconUrl.isNotEmpty()) {
                    h.memberLevelView.visibility = View.VISIBLE
                    h.memberLevelView.setImageURI(item.roomMemberMedalIconUrl)
                }
                // An icon id of 0 means no icon, and the view stays hidden.
                val levelId = PictureFileUtils.getLevelIconId(AppUtils.appContext, item.level)
                if (levelId != 0) {
                    h.userLevelView.visibility = View.VISIBLE
                    h.userLevelView.setImageResource(levelId)
                }
                val level = PictureFileUtils.getWealthIconId(AppUtils.appContext, item.wealthLevel)
                if (level != 0) {
                     h.wealthLevelView.visibility = View.VISIBLE
                     h.wealthLevelView.setImageResource(level)
                }
                var arisLevelIconUrl: String? = null
                // Only the first medal whose bizType is 3 is used. Later matches are ignored
                // because of the break.
                val medalList = item.userActiveMedals
                if (medalList != null) {
                    for (medal in medalList) {
                        if (medal.bizType == 3) {
                            arisLevelIconUrl = medal.iconUrl
                            break
                        }
                    }
                }
                if (arisLevelIconUrl != null && arisLevelIconUrl.isNotEmpty()) {
                    h.arisView.visibility = View.VISIBLE
                    h.arisView.setImageURI(arisLevelIconUrl)
                }
            }
            4 -> {
                val h = holder as TaskViewHolder
                // Task row.
                val item = (items as ArrayList<*>)[position] as UserTask
                val iconUrl = item.iconUrl
                val binding = h.binding
                // Only a null URL hides the icon. An empty string still shows the view.
                if (iconUrl != null) {
                    (binding.taskIcon as VImageView).visibility = View.VISIBLE
                    (binding.taskIcon as VImageView).setImageURI(item.iconUrl)
                } else {
                    (binding.taskIcon as VImageView).visibility = View.GONE
                }
                (binding.title as TextView).text = item.name + " (" + item.progress + "/" + item.taskDemand + ")"
                // The title just set joins name and progress: name "Login", progress 2 and demand
                // 5 give "Login (2/5)". Three button states follow: completed but not awarded
                // (handler 0), not completed (handler 1), and completed and awarded.
                val completed = item.completed
                val completeButton = binding.complete as AppCompatButton
                if (completed && !item.awarded) {
                    completeButton.setText(2131888537)
                    // isNewUser == true treats null like false, so such users get the regular
                    // styling.
                    if (item.isNewUser == true) {
                        completeButton.setBackgroundResource(2131231209)
                        completeButton.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        completeButton.setBackgroundResource(2131231380)
                        completeButton.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    completeButton.setOnSafeClickListener(TaskItemClick(this, item, 0))
                } else if (!item.completed) {
                    completeButton.setText(2131888538)
                    if (item.isNewUser == true) {
                        completeButton.setBackgroundResource(2131231210)
                        completeButton.setTextColor(Color.parseColor("#FF2CA3F1"))
                    } else {
                        completeButton.setBackgroundResource(2131231381)
                        completeButton.setTextColor(Color.parseColor("#2DB9B0"))
                    }
                    completeButton.setOnSafeClickListener(TaskItemClick(this, item, 1))
                } else {
                    completeButton.setText(2131888539)
                    completeButton.setBackgroundResource(2131231382)
                    completeButton.setTextColor(Color.parseColor("#FFFFFF"))
                    // Reached only when completed and awarded are both true.
                    completeButton.setOnSafeClickListener(IndexedClickAction(12))
                }
                // The last state always has awarded true, so its button is always disabled. The
                // other two states stay enabled.
                completeButton.isEnabled = !item.awarded
                (binding.rewardLayout as View).visibility = View.VISIBLE
                val rewardBg = binding.rewardBg as FlowLayout
                // The flow layout is emptied first so a recycled holder does not pile up the
                // previous task's rewards.
                rewardBg.removeAllViews()
                val rewardItems = item.rewardItems
                if (rewardItems != null) {
                    for (rewardItem in rewardItems) {
                        // One reward view is inflated per reward item and appended in list order.
                        // A null list leaves the layout empty.
                        val rewardItemBinding = RewardItemBinding.inflate(LayoutInflater.from(rewardBg.context), rewardBg)
                        val imageUrl = rewardItem.iconUrl
                        (rewardItemBinding.image as VImageView).setImageURI(imageUrl)
                        (rewardItemBinding.rewardNum as NoSpaceTextView).text = rewardItem.displayTitle
                        rewardBg.addView(rewardItemBinding.root as LinearLayout)
                    }
                }
                // The title color changes only in edit mode. Outside edit mode this step sets no
                // color.
                if (inEditMode) {
                    (binding.title as TextView).setTextColor(Color.parseColor("#FF2E2E2E"))
                }
            }
            5 -> {
                val h = holder as PictureViewHolder
                val imageView = h.imageView
                // The image, status text and status visibility are reset before the new picture is
                // applied.
                imageView.setImageURI(null as String?)
                val statusText = h.statusText
                statusText.text = null
                statusText.visibility = View.GONE
                val item = items[position] as UserPicture
                imageView.post(r_2(imageView, 14, item))
                imageView.setOnSafeClickListener(PictureClickAction(this, 17, item))
                imageView.setOnLongClickListener(ItemLongClickListener(this, 6, item))
                // The status label shows only in edit mode. Statuses 1 and 4 show different texts,
                // status 2 hides it, and any other status leaves it hidden from the reset.
                if (inEditMode) {
                    when (item.status) {
                        1 -> {
                            statusText.visibility = View.VISIBLE
                            statusText.setText(2131888456)
                        }
                        2 -> statusText.visibility = View.GONE
                        4 -> {
                            statusText.visibility = View.VISIBLE
                            statusText.setText(2131888454)
                        }
                    }
                }
            }
            6 -> {
                // Photo wall row. Unlike the picture row, its review label reflects status
                // whatever the mode.
                val h = holder as PhotoWallViewHolder
                h.photoImage.setImageURI(null as String?)
                h.reviewText.visibility = View.GONE
                h.reviewText.text = null
                val item = items[position] as UserPicture

                h.photoImage.loadWhenAttached(item.pictureThumbUrl)
                h.photoImage.setOnSafeClickListener(PhotoWallItemClick(this, item, 0))
                if (inEditMode) {
                    // A gone view receives no clicks, so the listener left from an earlier bind
                    // has no effect here. The icon's listener is set again whenever it is shown.
                    h.deleteIcon.visibility = View.GONE
                } else {
                    h.deleteIcon.visibility = View.VISIBLE
                    h.deleteIcon.setOnSafeClickListener(PhotoWallItemClick(this, item, 1))
                }
                // Statuses 1 and 4 show different texts, and 2 hides the label. Other values stay
                // hidden from the reset above.
                when (item.status) {
                    1 -> {
                        h.reviewText.visibility = View.VISIBLE
                        h.reviewText.setText(2131888456)
                    }
                    2 -> h.reviewText.visibility = View.GONE
                    4 -> {
                        h.reviewText.visibility = View.VISIBLE
                        h.reviewText.setText(2131888454)
                    }
                }
            }
            else -> {
                val h = holder as AdminViewHolder
                // Room admin row. The avatar, name, gender icon, short ID and badge are cleared
                // first.
                val item = (items as ArrayList<*>)[position] as RoomAdmin
                h.avatarView.setImageURI(null as String?)
                h.nicknameView.text = null
                h.genderIconView.setImageDrawable(null)
                h.shortIdView.text = null
                h.superAdminView.visibility = View.GONE
                VImageView.loadImage(h.avatarView, item.userFace)
                h.nicknameView.text = item.nickName
                if (item.superAdmin) {
                    h.superAdminView.visibility = View.VISIBLE
                }
                // Genders other than 1 and 2 leave the icon drawable null from the reset.
                when (item.gender) {
                    1 -> h.genderIconView.setImageResource(2131232552)
                    2 -> h.genderIconView.setImageResource(2131232547)
                }
                h.shortIdView.text = AppUtils.appContext.getString(2131887048) + item.shortId
                // A holder without an owner throws NullPointerException here.
                val adapter = h.owner!!
                // The operation icon is hidden in edit mode and shown otherwise. Its listener is
                // attached either way.
                val visibility = if (!adapter.inEditMode) View.VISIBLE else View.GONE
                h.opIconView.visibility = visibility
                h.opIconView.setOnSafeClickListener(RoomAdminAction(adapter, 23, item))
            }
        }
    }

    /**
     * Adjacent swaps move one item to toPosition and shift the ones in between by one place,
     * matching notifyItemMoved. For [A,B,C,D], moving 1 to 3 gives [A,C,B,D] and then [A,C,D,B].
     * Moving 3 to 1 gives [A,B,D,C] and then [A,D,B,C]. Equal positions swap nothing.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        when (viewType) {
            1 -> {
                val list = items as ArrayList<*>
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(list, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(list, i, i - 1)
                    }
                }
                // The list is notified after the swaps so the animation matches the data.
                notifyItemMoved(fromPosition, toPosition)
                // Mark the game order as changed in the owning fragment
                val moveCallback = callback as UserGameMoveCallback?
                if (moveCallback != null) {
                    // callback.primary must be a UserGameListFragment. Its view model is flagged
                    // so the new order is pending, and its edit button visibility is updated.
                    val fragment = moveCallback.primary as UserGameListFragment
                    fragment.viewModel.refreshPending = true
                    fragment.updateEditButtonVisibility()
                }
            }
            else -> {
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(items, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(items, i, i - 1)
                    }
                }
                // Every viewType other than 1 takes this path, so callback must be null or a
                // PhotoPreviewClickHandler.
                notifyItemMoved(fromPosition, toPosition)
                // Mark the picture order as changed in the photo manager
                val moveCallback = callback as PhotoPreviewClickHandler?
                if (moveCallback != null) {
                    // The owner must be a PhotoManagerActivity. The flag records the change, and
                    // postValue delivers the event on the main thread. Several posts made before
                    // delivery arrive as a single value.
                    val viewModel = (moveCallback.owner as PhotoManagerActivity).viewModel
                    viewModel.orderChanged = true
                    viewModel.orderChangedEvent.postValue(true)
                }
            }
        }
    }
}

/*
 * Backs an expandable grouped list in which each GroupEntity's type picks its header view type,
 * its child view type, its layouts and whether it can expand. Group types 10, 12 and 14 expand.
 * Their headers use view types 11, 13 and 15, and their children use the group type itself, except
 * children that wrap a placeholder, which use 19. onCreateViewHolder inflates the layout and
 * builds each holder with its binding, and the bind methods then wire clicks and data. groups must
 * be assigned before anything reads it, and taps on child rows go out through two optional
 * callbacks.
 */
package app.room.adapter

import android.view.LayoutInflater
import views.ViewLookup
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.container.k_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.binding2.ActionDispatcher
import app.binding2.ImageTextBinding
import app.binding2.MultiLayoutBinding
import app.binding2.PropItemBinding
import app.binding2.SelectUserTagBinding
import app.dispatch.DeleteUserGameCallback
import app.dispatch3.MultiActionHolder
import app.group.entity.ChildEntity
import app.group.entity.GroupEntity
import app.pelvenex.GroupChildViewHolder
import app.media.effect.FamilyItemBinding
import app.room.seat2.ViewActionHandler
import animation.FamilyLevelContainerBinding
import app.ui.childholder.ExpandableChildHolder
import ui.sectionlist.CommentFooterViewHolder
import app.ui.expandable.ExpandableGroupAdapter
import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedRecyclerViewAdapter
import app.ui.groupheader.GroupHeaderClickListener
import app.ui.groupheader.GroupHeaderHolder
import app.ui.list.ChildListViewHolder
import placeholder.PlaceholderItem as PlaceholderChildEntity
import app.ui.placeholder.PlaceholderChildHolder
import app.view.ViewUtils
import com.telvilia.vgo.module.profiler.widget.photos.PhotosWidget
import com.telvilia.widget.widget.FlowLayout
import com.telvilia.widget.widget.view.VImageView
import drarevik.PhotosGridBinder
import java.util.ArrayList

class RoomGroupAdapter : ExpandableGroupAdapter() {
    /**
     * Read by every count, type and bind method. As a lateinit property it throws
     * UninitializedPropertyAccessException if read before assignment. Group and child positions
     * index straight into it, so they must lie within its size and each group's children size.
     */
    lateinit var groups: ArrayList<GroupEntity>

    /**
     * Handed to each GroupHeaderHolder at bind time only when non-null. A null here leaves
     * whatever listener the holder already had.
     */
    var listener: DeleteUserGameCallback? = null

    /** Where a child row was tapped: its holder, its group and its place in that group. */
    class ChildClick(val holder: CommentFooterViewHolder, val groupPosition: Int, val childPosition: Int)

    /** Told of every tap on a child row, with where it was (setOnChildClick). */
    private var childClick: ((ChildClick) -> Unit)? = null

    /** Told of every tap on a child row, with the tapped child (setOnItemClick). */
    private var itemClick: ((ChildEntity) -> Unit)? = null

    /**
     * Stores the positional tap callback and installs the shared child-click listener. A callback
     * set through setOnItemClick stays in effect, because the listener reads both fields at tap
     * time.
     */
    fun setOnChildClick(block: (ChildClick) -> Unit) {
        childClick = block
        listenToChildClicks()
    }

    fun setOnItemClick(block: (ChildEntity) -> Unit) {
        itemClick = block
        listenToChildClicks()
    }

    /**
     * Each call replaces the base adapter's onChildClickListener with a new object, so calling
     * both setters gives the same result as calling one. On a tap, childClick runs first and then
     * itemClick with the child looked up from groups. Either one may be null and is then skipped.
     */
    private fun listenToChildClicks() {
        onChildClickListener = object : GroupedRecyclerViewAdapter.OnChildClickListener {
            override fun onChildClick(
                adapter: GroupedRecyclerViewAdapter,
                holder: CommentFooterViewHolder,
                groupPosition: Int,
                childPosition: Int,
            ) {
                childClick?.invoke(ChildClick(holder, groupPosition, childPosition))
                itemClick?.invoke(groups[groupPosition].children[childPosition])
            }
        }
    }

    /**
     * Group and child are looked up before the holder check, so an out-of-range position throws
     * even for other holder types. Holders that are not GroupChildViewHolder get nothing bound
     * here.
     */
    override final fun bindChildViewHolder(holder: CommentFooterViewHolder, groupPosition: Int, childPosition: Int) {
        val group: GroupEntity = this.groups.get(groupPosition)
        val child: ChildEntity = group.children.get(childPosition)
        if (holder is GroupChildViewHolder) {
            holder.applyBackground(group, child)
        }
    }

    override final fun bindGroupHeaderHolder(holder: CommentFooterViewHolder, groupPosition: Int) {}

    override final fun bindGroupViewHolder(holder: CommentFooterViewHolder, groupPosition: Int) {
        if (holder is GroupHeaderHolder) {
            val listener = this.listener
            if (listener != null) {
                holder.listener = listener
            }
            val group: GroupEntity = this.groups.get(groupPosition)
            val kind = holder.kind
            // Each branch casts holder.binding to the binding built for one header view type in
            // onCreateViewHolder: ActionDispatcher for 15, ItemBinding for 11 and
            // MultiActionHolder for 13. A holder whose kind and binding disagree fails the cast.
            if (kind == 0) {
                val binding = holder.binding as ActionDispatcher
                val imageView = binding.extra as ImageView
                ViewUtils.setOnSafeClickListener(imageView, GroupHeaderClickListener(holder, 0))
                val imageView2 = binding.data as ImageView
                ViewUtils.setOnSafeClickListener(imageView2, GroupHeaderClickListener(holder, 1))
            } else if (kind != 1) {
                val multiActionHolder = holder.binding as MultiActionHolder
                val imageView3 = multiActionHolder.payload as ImageView
                // 0 is View.VISIBLE and 8 is View.GONE, so the icon shows only when group.extra is
                // exactly true. false or null hides it.
                imageView3.setVisibility(if (group.extra == true) 0 else 8)
                ViewUtils.setOnSafeClickListener(imageView3, ViewActionHandler(10, holder))
            } else {
                val iconText = holder.binding as ItemBinding
                // An extra that is not an Int becomes null through as?, and the title then reads
                // "null". For example, extra 5 shows "5".
                iconText.title.setText((group.extra as? Int).toString())
                ViewUtils.setOnSafeClickListener(iconText.icon, ViewActionHandler(9, holder))
            }
        }
    }

    override fun getChildCount(groupPosition: Int): Int {
        return this.groups.get(groupPosition).children.size
    }

    /**
     * Only view types 11, 13 and 15 get a layout here. Every other type, including child types 10,
     * 12 and 14, returns 0. onCreateViewHolder calls this when getItemKind reports 1.
     */
    override fun getChildLayoutRes(viewType: Int): Int {
        if (viewType == 11) {
            return 2131559003
        } else if (viewType == 13) {
            return 2131559004
        } else if (viewType != 15) {
            return 0
        } else {
            return 2131559002
        }
    }

    /**
     * Example: a child of a type-12 group returns 12 and is built by the 12 branch of
     * onCreateViewHolder. A child whose child field is a PlaceholderItem returns 19 whatever the
     * group type.
     */
    override fun getChildViewType(groupPosition: Int, childPosition: Int): Int {
        val group = this.groups.get(groupPosition)
        if (group.children.get(childPosition).child is PlaceholderChildEntity) {
            return 19
        }
        return group.type
    }

    override fun getGroupCount(): Int {
        return this.groups.size
    }

    override fun getGroupLayoutRes(): Int {
        return 2131559001
    }

    /**
     * Maps group type 10 to 11, 12 to 13 and 14 to 15. Any other type maps to 1, which
     * onCreateViewHolder does not handle itself and passes to the superclass.
     */
    override fun getGroupViewType(groupPosition: Int): Int {
        val layoutId = this.groups.get(groupPosition).type
        if (layoutId != 10) {
            if (layoutId != 12) {
                return if (layoutId != 14) 1 else 15
            } else {
                return 13
            }
        } else {
            return 11
        }
    }

    /**
     * Child and special-row layouts keyed by view type. 11, 13, 15 and any unlisted value give 0.
     * Used by onCreateViewHolder when getItemKind reports 3.
     */
    override fun getItemLayoutRes(viewType: Int): Int {
        return when (viewType) {
            10 -> 2131558994
            12 -> 2131558995
            14 -> 2131558993
            16 -> 2131558999
            17 -> 2131558992
            18 -> 2131558996
            19 -> 2131558991
            20 -> 2131559000
            else -> 0
        }
    }

    /**
     * Only groups of type 10, 12 or 14 can expand; every other type returns false.
     */
    override fun isExpandableGroup(groupPosition: Int): Boolean {
        val groupType = this.groups.get(groupPosition).type
        var isExpandable = true
        if (groupType != 10) {
            if (groupType != 12) {
                if (groupType != 14) {
                    isExpandable = false
                }
            }
        }
        return isExpandable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 4 is handled first and gets a CommentFooterViewHolder from its own layout,
        // skipping the layout choice below.
        if (viewType == 4) {
            val footerView = LayoutInflater.from(parent.context).inflate(2131558984, parent, false)
            return CommentFooterViewHolder(footerView)
        }
        val inflater = LayoutInflater.from(parent.context)
        // The layout comes from getItemKind(currentViewType), not from viewType alone. Kind 1 uses
        // getChildLayoutRes(viewType), kind 2 the fixed group layout, kind 3
        // getItemLayoutRes(viewType), and any other kind passes 0.
        val itemKind = this.getItemKind(this.currentViewType)
        val inflateView = inflater.inflate(
            if (itemKind != 1) {
                if (itemKind != 2) {
                    if (itemKind != 3) 0 else this.getItemLayoutRes(viewType)
                } else {
                    2131559001
                }
            } else {
                this.getChildLayoutRes(viewType)
            },
            parent,
            false
        )
        // Holds the id named in the exception when a required view is absent. It starts at the id
        // checked last in the 10 and 12 branches, so when only that view is missing no
        // reassignment is needed.
        var missingId = 2131365476

        // Each branch finds its required views by id, wraps them in a binding on the holder and
        // returns it. If any lookup gives null, the branch throws NullPointerException naming the
        // first id that was missing.
        when (viewType) {
            10 -> {
                val expandableChildHolder = ExpandableChildHolder(inflateView, 2)
                val relativeLayout = inflateView as RelativeLayout
                val nameView = ViewLookup.findChildViewById(2131364828, inflateView) as TextView?
                if (nameView != null) {
                    val iconView = ViewLookup.findChildViewById(2131365476, inflateView) as VImageView?
                    if (iconView != null) {
                        val binding = SelectUserTagBinding(relativeLayout, iconView, nameView, relativeLayout)
                        expandableChildHolder.binding = binding
                        return expandableChildHolder
                    }
                } else {
                    missingId = 2131364828
                }
                throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(missingId))
            }
            11 -> {
                // View type 11, which getGroupViewType gives to groups of type 10.
                // bindGroupViewHolder uses this ItemBinding to show group.extra as text and to
                // wire the icon.
                val groupHeaderHolder = GroupHeaderHolder(inflateView, 1)
                var missingHeaderId = 2131363079
                val arrowView = ViewLookup.findChildViewById(2131363079, inflateView) as ImageView?
                if (arrowView != null) {
                    missingHeaderId = 2131364830
                    val titleView = ViewLookup.findChildViewById(2131364830, inflateView) as TextView?
                    if (titleView != null) {
                        val linearLayout = inflateView as LinearLayout
                        val iconText = ItemBinding(linearLayout, arrowView, titleView, 3)
                        groupHeaderHolder.binding = iconText
                        return groupHeaderHolder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(missingHeaderId))
            }
            12 -> {
                val childHolder = ExpandableChildHolder(inflateView, 3)
                val linearLayout = inflateView as LinearLayout
                val iconView = ViewLookup.findChildViewById(2131363185, inflateView) as ImageView?
                if (iconView != null) {
                    val titleView = ViewLookup.findChildViewById(2131364797, inflateView) as TextView?
                    if (titleView != null) {
                        val imageView = ViewLookup.findChildViewById(2131365476, inflateView) as VImageView?
                        if (imageView != null) {
                            val binding = PropItemBinding(linearLayout, imageView, iconView, titleView)
                            childHolder.binding = binding
                            return childHolder
                        }
                    } else {
                        missingId = 2131364797
                    }
                } else {
                    missingId = 2131363185
                }
                throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(missingId))
            }
            13 -> {
                // View type 13, used for type-12 groups. Only one image view is required, and
                // bindGroupViewHolder shows or hides it by group.extra.
                val kindGroupHeaderHolder = GroupHeaderHolder(inflateView, 2)
                val arrowView = ViewLookup.findChildViewById(2131363184, inflateView) as ImageView?
                if (arrowView == null) {
                    throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(2131363184))
                }
                val linearLayout = inflateView as LinearLayout
                val multiActionHolder = MultiActionHolder(linearLayout, 9, arrowView)
                kindGroupHeaderHolder.binding = multiActionHolder
                return kindGroupHeaderHolder
            }
            14 -> {
                val childHolder = ExpandableChildHolder(inflateView, 1)
                val linearLayout = inflateView as LinearLayout
                var missingChildId = 2131363068
                val iconView = ViewLookup.findChildViewById(2131363068, inflateView) as VImageView?
                if (iconView != null) {
                    missingChildId = 2131364706
                    val titleView = ViewLookup.findChildViewById(2131364706, inflateView) as TextView?
                    if (titleView != null) {
                        val binding = ImageTextBinding(linearLayout, iconView, titleView, 0)
                        childHolder.binding = binding
                        return childHolder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(missingChildId))
            }
            15 -> {
                // View type 15, used for type-14 groups. Both image views go into
                // ActionDispatcher, and each gets its own click listener in bindGroupViewHolder.
                val kindGroupHeaderHolder2 = GroupHeaderHolder(inflateView, 0)
                var missingHeaderId = 2131363078
                val prinoLiaView = ViewLookup.findChildViewById(2131363078, inflateView) as ImageView?
                if (prinoLiaView != null) {
                    missingHeaderId = 2131363158
                    val orderArrowView = ViewLookup.findChildViewById(2131363158, inflateView) as ImageView?
                    if (orderArrowView != null) {
                        val linearLayout = inflateView as LinearLayout
                        val binding = ActionDispatcher(linearLayout, prinoLiaView, orderArrowView, 8)
                        kindGroupHeaderHolder2.binding = binding
                        return kindGroupHeaderHolder2
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(missingHeaderId))
            }
            16 -> {
                val childHolder = ExpandableChildHolder(inflateView, 4)
                var missingChildId = 2131362076
                val flowLayout = ViewLookup.findChildViewById(2131362076, inflateView) as FlowLayout?
                if (flowLayout != null) {
                    missingChildId = 2131364445
                    val titleView = ViewLookup.findChildViewById(2131364445, inflateView) as TextView?
                    if (titleView != null) {
                        val linearLayout = inflateView as LinearLayout
                        val binding = SelectUserTagBinding(linearLayout, titleView, flowLayout, linearLayout)
                        childHolder.binding = binding
                        return childHolder
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(missingChildId))
            }
            17 -> {
                val expandableChildHolder = ExpandableChildHolder(inflateView, 0)
                var missingChildId = 2131362213
                val userInfoView = ViewLookup.findChildViewById<android.view.View>(2131362213, inflateView)
                if (userInfoView != null) {
                    val userInfoBinding = FamilyLevelContainerBinding.bind(userInfoView)
                    missingChildId = 2131362947
                    // This ImageView must exist, but only its presence is checked; it is not kept
                    // in FamilyItemBinding.
                    if ((ViewLookup.findChildViewById(2131362947, inflateView) as ImageView?) != null) {
                        missingChildId = 2131363104
                        val firstTextView = ViewLookup.findChildViewById(2131363104, inflateView) as TextView?
                        if (firstTextView != null) {
                            missingChildId = 2131364653
                            val secondTextView = ViewLookup.findChildViewById(2131364653, inflateView) as TextView?
                            if (secondTextView != null) {
                                missingChildId = 2131364837
                                val thirdTextView = ViewLookup.findChildViewById(2131364837, inflateView) as TextView?
                                if (thirdTextView != null) {
                                    missingChildId = 2131365428
                                    val imageView = ViewLookup.findChildViewById(2131365428, inflateView) as VImageView?
                                    if (imageView != null) {
                                        val constraintLayout = inflateView as ConstraintLayout
                                        val binding = FamilyItemBinding(
                                            constraintLayout,
                                            imageView,
                                            secondTextView,
                                            thirdTextView,
                                            userInfoBinding,
                                            firstTextView
                                        )
                                        expandableChildHolder.binding = binding
                                        return expandableChildHolder
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(missingChildId))
            }
            18 -> {
                // The root must be a PhotosWidget or the cast throws. No child lookups are made.
                val itemView = PhotosGridBinder(inflateView)
                val photosWidget = inflateView as PhotosWidget
                itemView.binding = k_2(photosWidget, 28, photosWidget)
                return itemView
            }
            // Placeholder children (view type 19) and view type 20 get holders with no binding set
            // here.
            19 -> {
                return PlaceholderChildHolder(inflateView)
            }
            20 -> {
                return ChildListViewHolder(inflateView)
            }
            else -> {
                // Unlisted view types, including 1 from getGroupViewType, fall through to the base
                // adapter.
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }
}

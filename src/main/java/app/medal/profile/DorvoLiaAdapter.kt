/*
 * Shows medal groups in a grouped recycler list, where each GroupEntity in medalGroups supplies a
 * header, SystemMedalUserOwnInfo children and a footer. A collapsed group reports zero children.
 * toggleGroup flips a group's expanded flag, tells the base adapter which flat range to insert or
 * remove, and then rebinds that group's header and footer. Child cells show the medal icon, count
 * and date. Cells that qualify also start a CountDownTimer, which is kept both as a view tag and
 * in countDownTimers so that a recycled cell can cancel it before binding again. Each footer shows
 * an empty hint only while its group is expanded and has no children.
 */
package app.medal.profile

import android.graphics.Color
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.RecyclerView
import app.ui.bridge.CallbackAdapter as AdapterListener
import app.ui.dispatch3.AnalyticsEvent
import ui.sectionlist.CommentFooterViewHolder
import ui.sectionlist.CommentGroup
import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedRecyclerViewAdapter
import app.group.entity.GroupEntity
import app.util2.AppUtils
import app.util2.TimeUtils
import app.view.ViewUtils
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.ListEmptyView
import com.telvilia.widget.widget.view.VImageView
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class DorvoLiaAdapter() : GroupedRecyclerViewAdapter() {

    var adapterListener: AdapterListener? = null
    /**
     * Chooses which of the two hint strings the footer of a non-type-1 group shows.
     */
    var showEmptyHint: Boolean = false
    /** Set once the first medal groups have been applied. */
    var loadingInit: Boolean = false
    /**
     * Holds the data behind every callback: group count, children, header text, type and the
     * expanded flag that getChildrenCount reads.
     */
    val medalGroups: ArrayList<GroupEntity>
    /**
     * Every timer started in onBindChildViewHolder is appended here.
     */
    val countDownTimers: ArrayList<CountDownTimer>

    override fun getChildLayout(viewType: Int): Int {
        return 2131558950
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed group reports no children, so the base adapter lays out only its header and
        // footer; toggleGroup depends on this.
        if (!medalGroups[groupPosition].expanded) {
            return 0
        }
        return medalGroups[groupPosition].children.size
    }

    override fun getFooterLayout(): Int {
        return 2131558981
    }

    override fun getGroupCount(): Int {
        return medalGroups.size
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return 2131558982
    }

    /**
     * Every group gets a footer, which hosts the empty hint.
     */
    override fun hasFooter(groupPosition: Int): Boolean {
        return true
    }

    override fun onBindChildViewHolder(holder: CommentFooterViewHolder, position: Int, childPosition: Int) {
        val medalGroupEntity: GroupEntity = medalGroups[position]
        val medalOwnInfo = medalGroupEntity.children[childPosition].child as SystemMedalUserOwnInfo
        val itemView: View = holder.itemView
        val itemViewLayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // Adds 4dp on each side of every child cell, set again on each bind because the view may
        // be recycled.
        itemViewLayoutParams.setMarginStart(AppUtils.dpToPxRoundedInt(4))
        itemViewLayoutParams.setMarginEnd(AppUtils.dpToPxRoundedInt(4))
        itemView.layoutParams = itemViewLayoutParams
        val dorvoLiaBinding = e1_2.b(itemView)
        // A recycled view may still carry the timer started for its previous item
        val countDownTimerRef = Ref.ObjectRef<CountDownTimer?>()
        // The old timer is read from the tag so it can be cancelled below before this cell gets a
        // new one.
        countDownTimerRef.element = (dorvoLiaBinding.d as TextView).tag as? CountDownTimer
        val latestOwned = medalOwnInfo.latestOwned
        if (latestOwned != null) {
            (dorvoLiaBinding.g as TextView).text = latestOwned.displayName
            // The count shows only for two or more medals; for example, a medalCount of 1 hides
            // it.
            val medalCountVisibility =
                if (latestOwned.medalCount >= 2) View.VISIBLE else View.GONE
            (dorvoLiaBinding.f as TextView).visibility = medalCountVisibility
            (dorvoLiaBinding.f as TextView).text = "" + latestOwned.medalCount
            // A nonzero activity end plus at least one medal counts as received, which forces the
            // coloured icon and shows the date even when owned is false.
            val isReceived = medalOwnInfo.relateActivityEndTimestamp != 0L && latestOwned.medalCount > 0
            val iconUrl = if (latestOwned.owned || isReceived) {
                latestOwned.largeIconUrl
            } else {
                latestOwned.largeGrayIconUrl
            }
            (dorvoLiaBinding.c as VImageView).loadWhenAttached(iconUrl, false, true)
            (dorvoLiaBinding.h as TextView).visibility = if (isReceived) View.VISIBLE else View.GONE
            (dorvoLiaBinding.h as TextView).text = TimeUtils.formatDate(latestOwned.lastCreateDate?.time ?: 0L)
        }

        val countDownLayout = dorvoLiaBinding.e as View
        val groupType: Int = medalGroupEntity.type
        // A countdown shows only for group types 2 or 3, biz type 2 and a nonzero activity end.
        // Every other cell cancels the old timer, hides the countdown and clears the text.
        if ((groupType != 2 && groupType != 3) || medalOwnInfo.bizType != 2 || medalOwnInfo.relateActivityEndTimestamp == 0L) {
            countDownTimerRef.element?.cancel()
            countDownLayout.visibility = View.GONE
            (dorvoLiaBinding.d as TextView).text = null
            return
        }
        // Cancels any earlier timer before the remaining time is checked, so an expired activity
        // also stops the old one.
        if (countDownTimerRef.element != null) {
            countDownTimerRef.element!!.cancel()
        }
        // Gives the remaining milliseconds. For example, an end 60000 ms from now starts a
        // 60-second timer, and an end already past hides the countdown.
        val countDownTime = medalOwnInfo.relateActivityEndTimestamp - System.currentTimeMillis()
        if (countDownTime <= 0) {
            countDownLayout.visibility = View.GONE
            return
        } else {
            countDownLayout.visibility = View.VISIBLE
            // The timer receives the binding, this adapter and the shared ref, so it sees the same
            // element that the tag holds.
            countDownTimerRef.element = MedalCountDownTimer(countDownTime, dorvoLiaBinding, this, countDownTimerRef)
        }
        (dorvoLiaBinding.d as TextView).tag = countDownTimerRef.element
        countDownTimers.add(countDownTimerRef.element!!)
        countDownTimerRef.element!!.start()
    }

    override fun onBindFooterViewHolder(holder: CommentFooterViewHolder, position: Int) {
        val medalGroupEntity: GroupEntity = medalGroups[position]
        // The cast is nullable, so a footer layout without this view simply skips the hint.
        val viewListEmptyHintText = holder.getView(2131363354) as ListEmptyView?
        val extent = if (getChildrenCount(position) == 0 && medalGroups[position].expanded) View.VISIBLE else View.GONE
        if (viewListEmptyHintText != null) {
            viewListEmptyHintText.visibility = extent
        }
        val hintTextView = viewListEmptyHintText?.tv
        if (hintTextView != null) {
            hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            hintTextView.setTextColor(Color.parseColor("#E0C287"))
            when (medalGroupEntity.type) {
                // Type 1 groups keep the hint view but show no text in it.
                1 -> hintTextView.text = null
                else -> hintTextView.setText(if (showEmptyHint) 2131887587 else 2131887586)
            }
        }
    }

    override fun onBindHeaderViewHolder(holder: CommentFooterViewHolder, position: Int) {
        val itemData: GroupEntity = medalGroups[position]
        val isExpandedTextView = holder.getView(2131364738) as TextView?
        val arrowImageView = holder.getView(2131363038) as ImageView?
        val showHideLabelView = holder.getView(2131364643) as TextView?
        if (isExpandedTextView != null) {
            isExpandedTextView.text = itemData.header
        }
        // An expanded group shows its arrow unrotated and the hide label; a collapsed one turns
        // the arrow 90 degrees and shows the show label.
        if (itemData.expanded) {
            arrowImageView?.rotation = 0f
            showHideLabelView?.setText(R.string.hide)
        } else {
            arrowImageView?.rotation = 90f
            showHideLabelView?.setText(R.string.show)
        }
        if (showHideLabelView != null) {
            // Both the label and the arrow get a click callback carrying this adapter, the group
            // and its position, differing only in the last argument.
            ViewUtils.setOnSafeClickListener(showHideLabelView, GroupClickCallback(this, itemData, position, 0))
        }
        if (arrowImageView != null) {
            ViewUtils.setOnSafeClickListener(arrowImageView, GroupClickCallback(this, itemData, position, 1))
        }
    }

    /**
     * The expanded flag is always changed before any notify call, because the base adapter's
     * layout reads getChildrenCount, which depends on that flag.
     */
    fun toggleGroup(item: GroupEntity, groupIndex: Int) {
        var lastFlatIndex: Int
        var lastVisibleFlatIndex: Int
        var totalChildrenCount: Int
        var headerFlatIndex: Int
        var hiddenChildrenCount: Int
        var headerFlatIndex2: Int
        a_2.k(item.type, AnalyticsEvent("medal_wall_fold_expand_click", 7), "type")
        val hideLabelAnalyticsEvent = AnalyticsEvent("medal_wall_activity_tab_fold_click", 7)
        // The event is reported before the flag flips, so "1" marks a collapse click and "2" an
        // expand click.
        hideLabelAnalyticsEvent.putString("type", if (item.expanded) "1" else "2")
        hideLabelAnalyticsEvent.report()
        if (item.expanded) {
            medalGroups[groupIndex].expanded = false
            if (groupIndex < this.groupStructures.size) {
                lastVisibleFlatIndex = -1
                if (groupIndex in 0 until this.groupStructures.size) {
                    val group = this.groupStructures[groupIndex] as CommentGroup
                    // The header adds one flat position, so children begin just after it.
                    lastFlatIndex = if (group.hasHeader) 1 else 0
                    // Gives the flat index of the first child, or -1 when the structure records no
                    // children, in which case nothing is removed.
                    lastVisibleFlatIndex = if (group.childrenCount > 0) getPositionForGroupHeader(groupIndex) + lastFlatIndex else -1
                }
                headerFlatIndex = lastVisibleFlatIndex
                if (headerFlatIndex >= 0) {
                    val elementAccess: CommentGroup = this.groupStructures[groupIndex] as CommentGroup
                    // The cached count is used because getChildrenCount already returns 0 now. For
                    // example, a header at flat position 5 with 4 children removes positions 6 to
                    // 9.
                    hiddenChildrenCount = elementAccess.childrenCount
                    elementAccess.childrenCount = 0
                    notifyItemRangeRemoved(headerFlatIndex, hiddenChildrenCount)
                }
            }
            notifyFooterChanged(groupIndex)
            notifyHeaderChanged(groupIndex)
            return
        }
        medalGroups[groupIndex].expanded = true
        if (groupIndex < this.groupStructures.size) {
            // Children are inserted right after the header's flat position.
            headerFlatIndex2 = getPositionForGroupHeader(groupIndex)
            val commentGroupHeader: CommentGroup = this.groupStructures[groupIndex] as CommentGroup
            if (commentGroupHeader.hasHeader) {
                headerFlatIndex2 += 1
            }
            // The flag was set to true above, so this returns the full child list size and not 0.
            totalChildrenCount = getChildrenCount(groupIndex)
            if (totalChildrenCount > 0) {
                // The structure is updated before the notify call so that flat positions already
                // count the new children.
                commentGroupHeader.childrenCount = totalChildrenCount
                notifyItemRangeInserted(headerFlatIndex2, totalChildrenCount)
            }
        }
        // Both branches rebind the header and footer, which refreshes the arrow, the label and the
        // empty hint.
        notifyFooterChanged(groupIndex)
        notifyHeaderChanged(groupIndex)
    }

    init {
        this.medalGroups = ArrayList()
        this.countDownTimers = ArrayList()
    }
}

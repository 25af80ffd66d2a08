/*
 * Handles RecyclerView scroll callbacks for several unrelated screens. Each kind casts target and
 * owner to the types its branch expects, so a mismatched pair fails with ClassCastException. Only
 * kind 1 uses scroll-state changes, to wrap a looping carousel. The other kinds act in onScrolled:
 * 0 adds or updates a count badge on a FamilyMenuSheet row, 2 keeps HomeRoomFragment's furthest
 * visible position, and 3 hides the chat room's jump tips and toggles its history mode.
 */
package app.room.ui

import android.view.Gravity
import com.telvilia.vgo.R
import app.banner2.BaseCarouselWidget
import homeroom.HomeRoomFragment
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.log.LogUtil
import app.task.ItemViewRunnable
import app.ui.binding.ChatRoomMsgBinding
import app.util2.AppUtils
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import android.graphics.Color
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Scroll listener shared by several screens; [kind] selects the behaviour:
 * 0 menu badge, 1 looping banner, 2 home room list, 3 chat room messages.
 */
class MultiScrollListener(
    private val target: Any,
    private val kind: Int,
    private val owner: Any,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        // Every kind except the carousel returns here, so state changes do nothing for them.
        if (kind != 1) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val adapter = (target as BaseCarouselWidget).adapter ?: return
            val vp = owner as ViewPager2
            val cur = vp.currentItem
            val items = adapter.items as java.util.ArrayList<*>
            // jump between the duplicated edge pages without animation to keep the loop endless
            when (cur) {
                // Example with 6 pages (indexes 0 to 5): settling on 0 jumps to 4, and settling on
                // 5 jumps to 1. Positions in between are left alone.
                0 -> vp.setCurrentItem(items.size - 2, false)
                items.size - 1 -> vp.setCurrentItem(1, false)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                // The badge is attached only on a zero-delta call, which RecyclerView issues after
                // a layout pass rather than a user scroll. A badge is added the first time such a
                // call finds the row; later calls update its count.
                if (dx != 0 || dy != 0) return
                val rv = target as RecyclerView
                // Example: menuType 2 gives actionKeys [approveCenter, leave], so the attached
                // child at adapter position 0 is the one that gets the badge.
                for (child in rv.children) {
                    val pos = rv.getChildAdapterPosition(child)
                    val menuSheet = owner as FamilyMenuSheet
                    val pos2 = pos
                    val index = menuSheet.actionKeys.indexOf("approveCenter")
                    if (pos2 != index) continue
                    // The tag lookup makes later zero-delta calls refresh the text of the existing
                    // badge instead of stacking a second one.
                    val existingBadge = (child as ViewGroup).findViewWithTag<TextView>("approveCenterBadge")
                    if (existingBadge != null) {
                        existingBadge.text = menuSheet.badgeCount.toString()
                        continue
                    }

                    // -1 equals ConstraintLayout.LayoutParams.UNSET, so without a TextView in the
                    // row the badge gets no top or end anchor.
                    var labelId = -1
                    var textView: TextView? = null
                    val vg = child as ViewGroup
                    // Only direct children are searched, and the first TextView found is treated
                    // as the label.
                    for (cc in vg.children) {
                        if (cc is TextView) {
                            textView = cc
                            break
                        }
                    }
                    if (textView != null) labelId = textView.id

                    // badge with the pending count, anchored to the item's label
                    val badge = TextView(menuSheet.context).apply {
                        tag = "approveCenterBadge"
                        minWidth = AppUtils.dpToPxRoundedInt(12)
                        minHeight = AppUtils.dpToPxRoundedInt(12)
                        textSize = 8f
                        setTextColor(Color.WHITE)
                        text = menuSheet.badgeCount.toString()
                        gravity = Gravity.CENTER
                        setBackgroundResource(R.drawable.bg_badge_white_eer0)
                        backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FD472C"))
                        // These params assume the row is a ConstraintLayout. Aligning the badge's
                        // top and end with the label's top and end puts it in the label's
                        // top-right corner.
                        layoutParams = ConstraintLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topToTop = labelId
                            endToEnd = labelId
                        }
                    }
                    vg.addView(badge)
                }
            }

            2 -> {
                val lm = owner as LinearLayoutManager
                val frag = target as HomeRoomFragment
                if (dy == 0) {
                    // -1 marks that nothing has been recorded yet, so the initial position is
                    // measured once, on the first zero-delta layout callback.
                    if (frag.lastVisiblePosition == -1) {
                        val binding = frag.binding
                        if (binding != null) {
                            // Example: root 2000px and header 400px give a probe at y=1600, at the
                            // list's horizontal centre, in the RecyclerView's own coordinates. If
                            // no child lies there, the last visible position is used instead.
                            val offset = binding.rootLayout.height - binding.headerLayout.height
                            val child = binding.recyclerView.findChildViewUnder(binding.recyclerView.width / 2f, offset.toFloat())
                            frag.lastVisiblePosition = if (child != null) {
                                lm.getPosition(child)
                            } else {
                                lm.findLastVisibleItemPosition()
                            }
                        }
                    }
                } else if (dy > 0) {
                    // Taking the maximum means the value only grows on downward scrolls, and
                    // upward scrolls never lower it.
                    frag.lastVisiblePosition = maxOf(lm.findLastVisibleItemPosition(), frag.lastVisiblePosition)
                }
            }

            3 -> {
                val binding = target as ChatRoomMsgBinding
                val adapter = owner as ChatRoomMsgFragment
                // Visibility 0 is View.VISIBLE, so the position work runs only while at least one
                // tip is showing.
                if (binding.locateTip.visibility == 0 || binding.newMessageTip.visibility == 0) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val visiblePos = lm.findLastVisibleItemPosition()
                    // Once the located message's position is on screen, the tip is hidden and
                    // foundIndex is reset to -1.
                    if (visiblePos >= adapter.foundIndex) {
                        binding.locateTip.visibility = View.GONE
                        adapter.foundIndex = -1
                    }
                    // Example: with 50 visible messages the last index is 49, so the new-message
                    // tip hides once position 49 is visible.
                    if (visiblePos >= adapter.msgAdapter.visibleMessages.size - 1) {
                        binding.newMessageTip.visibility = View.GONE
                    }
                }
                // A zero-delta call follows a layout pass. A pending target highlight takes
                // precedence over a pending scroll, and each flag is cleared when handled, so each
                // acts only once.
                if (dx == 0 && dy == 0) {
                    val adapter2 = adapter
                    if (adapter2.scrolledToTarget) {
                        // A holder exists only if that position is currently laid out. The
                        // runnable is posted so that it runs after the current layout pass.
                        adapter2.positionByType[adapter2.msgTypeSetting.typeKey]?.let { pos ->
                            recyclerView.findViewHolderForAdapterPosition(pos)?.let { vh ->
                                vh.itemView.post(ItemViewRunnable(recyclerView, vh.itemView, 1))
                            }
                        }
                        adapter2.scrolledToTarget = false
                    } else if (adapter2.hasPendingScroll) {
                        adapter2.hasPendingScroll = false
                        // Scrolls to the last visible message.
                        recyclerView.scrollToPosition(adapter2.msgAdapter.visibleMessages.size - 1)
                    }
                }
                // Scrolling back turns on history mode unless the list is already at its end.
                // Forward scrolling turns it off again only once the end is reached.
                if (dy < 0) {
                    if (!ChatRoomMsgFragment.isScrolledToEnd(adapter)) {
                        adapter.setVisitHistory(true)
                    }
                } else if (dy > 0) {
                    val currView = adapter
                    if (currView.isVisitHistory && ChatRoomMsgFragment.isScrolledToEnd(currView)) {
                        LogUtil.debug("ChatRoomMsgFragment", "user scroll up and has reached last item")
                        currView.setVisitHistory(false)
                    }
                }
            }

            else -> {
            }
        }
    }
}

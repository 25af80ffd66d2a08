/*
 * Keeps the chat room's sidebar views split between a right column and a left column so that the
 * views left on the right, stacked upward from the sidebar's bottom, stay vertically clear of the
 * seat area. Construction records the right column's children in order, hooks ViewStub inflation
 * and layout changes, and posts a debounced relayout through scheduleRelayout.
 * getVisibleViewsOutsideSeat compares on-screen positions to choose the leading visible views that
 * must leave the right column, and that list is what updateSidebarViews takes to reparent the
 * views. updateFooterLayout and updateSidebarMargin adjust the right column's gravity and height
 * and the left column's end margin. sidebarViews is the ordered record all of these read, and the
 * stub listener updates it in place.
 */
package app.chatroom.sidebar

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.e_2
import roombinding.FragmentChatRoomBinding
import binding.SidebarAnchorBinding
import roombinding.LayoutChatRoomSidebarBinding
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.R
import app.config2.DispatchRunnable
import app.util2.AppUtils

/**
 * 房间侧边栏管理器
 *
 * 职责：
 * - 默认把侧边栏 view 放在右侧容器中
 * - 右侧 view 自底部向上堆叠会与座位区域重叠时，把靠前的 view 移到左侧容器
 * - 根据两侧高度调整右侧容器的对齐方式与高度
 */
class ChatRoomSidebarManager(
    val fragment: ChatRoomFragment,
    val roomBinding: FragmentChatRoomBinding,
    sidebarBinding: LayoutChatRoomSidebarBinding
) {
    /**
     * One shared instance, so removeCallbacks in scheduleRelayout can cancel the run posted
     * earlier before posting it again.
     */
    val relayoutTask = DispatchRunnable(19, this)

    /**
     * A single listener instance is added to the containers, the seat views and inflated sidebar
     * stubs, so one object reacts to layout changes in all of them.
     */
    val layoutChangeListener = e_2(2, this)

    // ------------------------------------------------------------------
    // 字段声明
    // ------------------------------------------------------------------

    // 左侧边栏容器：放置从右侧移出的 view
    val leftSidebarContainer = sidebarBinding.llSidebarLeft

    // 右侧边栏容器：默认放置所有侧边栏 view
    val rightSidebarContainer = (sidebarBinding.llSidebarRight as LinearLayout)

    // 侧边栏根布局：其底部（去掉底部内边距）作为堆叠计算的基准
    val sidebarColumn = sidebarBinding.root

    // 座位区域 view，可能不存在
    val seatContainer: View? = roomBinding.rootView.findViewById<View>(R.id.seat_gift_panel)

    // 左侧容器中的锚点布局，移入左侧的 view 插在它之前
    val recyclerView: ConstraintLayout = (sidebarBinding.sidebarAnchor as SidebarAnchorBinding).root

    // 右侧边栏子 view 的有序记录（ViewStub inflate 后替换为实际 view）
    val sidebarViews = ArrayList<View>().apply {
        // The list is new, so clear() leaves it empty. This block runs during construction and
        // uses the fields declared above it (containers, recyclerView, seatContainer,
        // layoutChangeListener, relayoutTask); declaring any of them below this one would leave
        // them null here.
        clear()
        // 遍历右侧边栏的子 view，按顺序记录到列表中
        for (i in 0 until rightSidebarContainer.childCount) {
            rightSidebarContainer.getChildAt(i)
                .also { child ->
                    add(child)
                    // 设置监听：用于对 ViewStub，执行 inflate 操作时触发
                    if (child is ViewStub) {
                        // This equals the position just added; the inflate listener falls back to
                        // it if it can no longer find the stub in the list.
                        val stubIndex = indexOf(child)
                        child.setOnInflateListener(
                            SidebarStubInflateListener(
                                this@ChatRoomSidebarManager,
                                stubIndex
                            )
                        )
                    }
                }
        }

        // 初始化左侧容器的 marginEnd
        updateSidebarMargin()

        // 监听各容器的布局变化
        listOfNotNull<View>(
            leftSidebarContainer,
            rightSidebarContainer,
            recyclerView,
            roomBinding.llSeat,
            seatContainer
        ).forEach { view ->
            view.addOnLayoutChangeListener(layoutChangeListener)
        }

        // 初始触发一次布局
        scheduleRelayout(32)
    }

    /**
     * 将传入的 view 移到左侧容器，其余侧边栏 view 按原顺序放回右侧容器
     * */
    fun updateSidebarViews(sidebarViews: List<View>) {
        // 转为 Set 以便快速查找
        val sidebarViewsSet = sidebarViews.toSet()

        // 1. 父容器与目标容器不符的 view 先从原父容器移除
        this.sidebarViews.forEach { view ->
            val isSidebar = view in sidebarViewsSet
            // Step 1 detaches only views sitting in the wrong container, so views already in place
            // are not removed and added again.
            var view_parent = (view.parent) as? ViewGroup
            if (view_parent != null
                && ((isSidebar && view_parent != leftSidebarContainer)
                        || (!isSidebar && view_parent != rightSidebarContainer))
            ) {
                // addView throws if the view still has a parent, so detaching must happen before
                // the later inserts.
                view.clearAnimation()
                view_parent.removeView(view)
            }
        }

        // 2. 不在列表中的 view 按顺序 (idx) 放回右侧 container
        var idx = 0
        // idx counts only the views that stay on the right, so they take positions 0, 1, 2 and so
        // on in their original relative order.
        this.sidebarViews.forEach { view ->
            if (view !in sidebarViewsSet) {
                val current_view_parent = view.parent
                if (current_view_parent != rightSidebarContainer) {
                    view.clearAnimation()
                    val count = rightSidebarContainer.childCount
                    // The index is clamped because addView rejects an index above childCount; with
                    // idx 3 and 2 children, the view is appended at 2.
                    rightSidebarContainer.addView(view, if (idx <= count) idx else count)
                } else {
                    // When the view is already in the right column, it is moved only if its
                    // position differs from idx; a negative position is skipped.
                    val currentPos = rightSidebarContainer.indexOfChild(view)
                    if (currentPos != idx && currentPos >= 0) {
                        rightSidebarContainer.removeViewAt(currentPos)
                        val count = rightSidebarContainer.childCount
                        rightSidebarContainer.addView(view, if (idx <= count) idx else count)
                    }
                }
                // The gift button's 12dp bottom margin is checked again after every move.
                if (view.id == R.id.get_gift_and_show_recharge_btn) {
                    ensureMinBottomMargin(view)
                }
                idx++
            }
        }

        // 3. 列表中的 view 先从当前父容器移除
        sidebarViews.forEach { view ->
            val current_view_parent = view.parent as? ViewGroup
            // List views are removed even from the left column, so step 4 can add them back in the
            // order given.
            if (current_view_parent != null) {
                view.clearAnimation()
                current_view_parent.removeView(view)
            }
        }

        // 4. 再依次插入左侧容器的锚点布局之前
        sidebarViews.forEach { view ->
            val index = leftSidebarContainer.indexOfChild(this.recyclerView)
            // The anchor's index is read again for each view because every insert before it shifts
            // it by one, which keeps the given order above the anchor; without the anchor, the
            // view is appended.
            leftSidebarContainer.addView(
                view,
                if (index >= 0) index else leftSidebarContainer.childCount
            )
            // 如果是礼物按钮，应用间距设置
            if (view.id == R.id.get_gift_and_show_recharge_btn) {
                ensureMinBottomMargin(view)
            }
        }
    }

    // ------------------------------------------------------------------
    // 计算需移到左侧的可见侧边栏 view
    // ------------------------------------------------------------------

    /**
     * 从可见 view 列表头部依次移出 view，直到剩余 view 自侧边栏底部向上堆叠后，
     * 整体不再与座位区域重叠为止。
     * 返回需要移到左侧的可见 view 列表；无座位区域或无可见 view 时返回空列表。
     */
    fun getVisibleViewsOutsideSeat():  List<View> {
        val seatView = getSeatAnchorRegion()
        val anchorRegion: Rect = seatView
            ?: return emptyList()

        // 基准坐标通过侧边栏根布局 sidebarColumn 获取
        val refView = sidebarColumn.takeIf { it.height > 0 }
            ?: return emptyList()

        val refLoc = IntArray(2)
        refView.getLocationOnScreen(refLoc)
        // This is the bottom of the sidebar's content area on screen, from which the remaining
        // views are assumed to stack upward.
        val referenceBottom = refLoc[1] + refView.height - refView.paddingBottom

        // 将当前所有可显侧边栏视图收集，按顺序
        val allVisibles = sidebarViews.filter {
            // INVISIBLE views pass isViewShown, so VISIBLE is checked explicitly; stubs and
            // zero-height views drop out.
            it.visibility == View.VISIBLE && isViewShown(it)
        }.takeIf { it.isNotEmpty() } ?: return emptyList()

        val nMax = allVisibles.size
        // Example: referenceBottom 1000, visible heights 100, 200 and 300, seat span 300..600. At
        // k=0 the stack top is 400 < 600, which overlaps; at k=1 the top is 500, which still
        // overlaps; at k=2 the top is 700 ≥ 600, so the first two views are returned. At k=nMax
        // the suffix is empty and every view is returned.
        for ( k in 0..nMax) {
            // visiblePrefix is the first k views (the ones to move left); hiddenSuffix is the
            // rest, which stay on the right.
            val visiblePrefix = allVisibles.take(k)
            val hiddenSuffix = allVisibles.drop(k)

            // 已全部移出
            if (hiddenSuffix.isEmpty()) return visiblePrefix

            val hiddenHeight = hiddenSuffix.sumOf(::getOuterHeight)
            // This is the top of the remaining views when they are stacked upward from
            // referenceBottom.
            val hiddenTop = referenceBottom - hiddenHeight
            val hiddenBottom = hiddenTop + getOuterHeight(hiddenSuffix.first())

            // 剩余 view 整体与座位区域在垂直方向上不重叠，即可停止
            if (hiddenTop >= anchorRegion.bottom || referenceBottom <= anchorRegion.top) {
                // The second test does not depend on k: when the sidebar bottom is at or above the
                // seat top, an empty list is returned at k=0.
                return visiblePrefix
            }
        }

        return allVisibles
    }

    /**
     * Returns the vertical screen span covering both llSeat and seatContainer; left and right stay
     * 0 because only top and bottom are compared. Example: llSeat at 200 with height 300 and
     * seatContainer at 450 with height 100 give 200..550. Returns null when there is no
     * seatContainer, when both heights are zero or less, or when the span is empty.
     */
    private fun getSeatAnchorRegion(): Rect? {
        val leftContainer = roomBinding.llSeat
        val seatId = seatContainer

        if (seatId == null) return null
        if (leftContainer.height <= 0 && seatId.height <= 0) return null

        val tLoc = IntArray(2).also { leftContainer.getLocationOnScreen(it) }
        val lLoc = IntArray(2).also { seatId.getLocationOnScreen(it) }

        // 取两个区域纵向范围的并集
        val seatTop = minOf(tLoc[1], lLoc[1])

        val groundTop = tLoc[1]
        val groundBottom = groundTop + leftContainer.height

        val seatTop2 = lLoc[1]
        val seatBottom2 = seatTop2 + seatId.height
        val seatBottom = maxOf(groundBottom, seatBottom2)
        if (seatBottom <= seatTop) return null

        return Rect(0, seatTop, 0, seatBottom)
    }

    // ------------------------------------------------------------------
    // 布局触发
    // ------------------------------------------------------------------

    /**
     * 在 fragment 可用时，延迟 delayMs 后执行一次重新布局；重复调用只保留最后一次。
     */
    fun scheduleRelayout(delayMs: Long) {
        if (!fragment.isUiActive()) return

        // Cancelling before posting debounces the calls: only the last request runs, delayMs after
        // it was made.
        rightSidebarContainer.removeCallbacks(relayoutTask)
        rightSidebarContainer.postDelayed(relayoutTask, delayMs)
    }

    /**
     * 根据左侧容器中是否有可见view来动态更新边距
     * 如果有可见的view，添加固定间距；否则不设置边距
     */
    fun updateSidebarMargin() {
        // 检查左侧容器中是否有可见的view
        val hasVisibleViews = (0 until leftSidebarContainer.childCount).any { i ->
            isViewShown(leftSidebarContainer.getChildAt(i))
        }

        // 根据是否有可见view来决定边距（12dp 换算为像素并四舍五入）
        val margin = if (hasVisibleViews) {
            // densityDpi / 160 is the dp scale; at 420 dpi, 2.625 × 12 = 31.5, and adding 0.5
            // rounds it to 32 px.
            val context = AppUtils.appContext
            (context.resources.displayMetrics.densityDpi / 160f * 12f + 0.5f).toInt()
        } else {
            0
        }

        val layoutParams = (leftSidebarContainer.layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = margin
        }

        // Reassigning the params makes the container request a layout with the new marginEnd.
        leftSidebarContainer.layoutParams = layoutParams
    }

    var sidebarVisible = false

    var layoutPending = false

    /** The views that the last relayout (DispatchRunnable task 19) moved to the left column. */
    var currentViews: List<View> = emptyList()

    /** Set once a relayout has moved views between the columns. */
    var layoutChanged = false

    /** Reapplies the left column's margin and the right column's alignment for [currentViews]. */
    fun applyLayout() {
        updateSidebarMargin()
        updateFooterLayout(currentViews)
    }

    companion object {
        /**
         * 确保 view 的底部边距至少为 12dp
         */
        fun ensureMinBottomMargin(view: View) {
            // Views without margin params get new wrap-content LinearLayout params that replace
            // their old ones; the zero bottom margin of the new params is then raised to 12dp.
            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
                ?: LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            // The margin is only ever raised; a larger existing bottom margin is kept.
            if (layoutParams.bottomMargin < AppUtils.dpToPxRoundedInt(12)) {
                layoutParams.bottomMargin = AppUtils.dpToPxRoundedInt(12)
                view.layoutParams = layoutParams
            }
        }

        /**
         * Returns true only for a non-stub view that is not GONE and has a positive laid-out or
         * measured height; INVISIBLE views can still pass.
         */
        fun isViewShown(view: View): Boolean {
            // 未 inflate 的 ViewStub 不算可见
            if (view is ViewStub) {
                return false
            }
            if (view.visibility == View.GONE) {
                return false
            }
            // 指定的容器需至少有一个 VISIBLE 的子 view 才算可见
            if (view is ViewGroup && view.childCount > 0) {
                // These two containers count as hidden when none of their children is VISIBLE,
                // even when they have height.
                if (view.id == R.id.admin_language_notice_layout || view.id == R.id.box_shape_group) {
                    val hasVisibleChild = (0 until view.childCount).any { i ->
                        view.getChildAt(i).visibility == View.VISIBLE
                    }
                    if (!hasVisibleChild) {
                        return false
                    }
                }
            }
            // 布局后的实际高度优先，无则用测量高度
            val h = if (view.height > 0) view.height else view.measuredHeight
            return h > 0
        }

        /**
         * Adds the vertical margins to the height: 120 px with margins 8 and 12 gives 140. A view
         * that has not been measured counts only its margins.
         */
        fun getOuterHeight(view: View): Int {
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
            val h = when {
                view.height > 0 -> view.height
                view.measuredHeight > 0 -> view.measuredHeight
                else -> 0
            }
            return h + (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
        }
    }

    // ------------------------------------------------------------------
    // 右侧容器对齐方式更新
    // ------------------------------------------------------------------

    /**
     * 比较移到左侧的 view（含可见的锚点布局）总高度与右侧剩余可见 view 总高度：
     * 前者更大且右侧仍有内容时，右侧容器底部对齐并撑满高度；否则顶部对齐并包裹内容。
     */
    fun updateFooterLayout(viewsAbove : List<View>) {
        // 锚点布局（若可见）与移到左侧的 view 的总高度
        val presentFooterCount = run {
            val anchorHeight = if (isViewShown(recyclerView)) getOuterHeight(recyclerView) else 0
            val h = viewsAbove.sumOf(::getOuterHeight) + anchorHeight
            h
        }

        // 右侧剩余可见 view 的总高度
        val viewSet =viewsAbove.toSet()
        // Uses the same visibility test as getVisibleViewsOutsideSeat, applied to the views not in
        // viewsAbove.
        val currentFooterViews = sidebarViews.filter { it !in viewSet && it.visibility == View.VISIBLE && isViewShown(it) }
        val contentSize = currentFooterViews.sumOf { getOuterHeight(it) }

        // Example: if the views moved left plus the anchor total 300 and the right side totals
        // 200, the right column is bottom-aligned and stretched. With nothing visible on the
        // right, contentSize is 0 and the column stays top-aligned and wrapped.
        val isFooterOverflow =  presentFooterCount > contentSize && contentSize > 0

        rightSidebarContainer.gravity = if (isFooterOverflow) {
            android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
        } else {
            android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.TOP
        }

        val layoutParams = rightSidebarContainer.layoutParams as LinearLayout.LayoutParams
        // MATCH_PARENT gives BOTTOM gravity room to push the right column's views down to the
        // sidebar's bottom.
        layoutParams.height = if (isFooterOverflow) {
            LinearLayout.LayoutParams.MATCH_PARENT
        } else {
            LinearLayout.LayoutParams.WRAP_CONTENT
        }

        rightSidebarContainer.layoutParams = layoutParams
    }
}

/*
 * Runs an auto-advancing ViewPager2 carousel of IconLinkData through a MultiTypeAdapter, with
 * optional page indicators and a background loader. setIconLinks pads lists of two or more items
 * with a copy of the last item in front and the first item at the end, for wrap-around. It then
 * refreshes the adapter, sizes the indicators to the real item count and jumps to the first real
 * page. init reads the auto-advance interval from a styled attribute and, by reflection, disables
 * fling and installs a slower smooth-scrolling layout manager in the pager. A load job started for
 * reporting is cancelled on detach and started again on reattach.
 */
package com.telvilia.selmeria.module.room.component.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.theme.attrs.ThemeAttrs
import app.userprofile.ProfilerCallback
import com.telvilia.widget.widget.WrapCircleIndicator
import app.adapter.SwitchedFunction2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.relex.circleindicator.CircleIndicator3
import app.ralnomex.IconLinkData
import app.ralnomex.IconLinkSlideLoader
import app.prop.store.MultiTypeAdapter
import app.ui.binding.IconLinkSlideWidgetBinding

class IconLinkSlideWidget(
    context: Context, attr: AttributeSet?
) : FrameLayout(context, attr) {

    val binding: IconLinkSlideWidgetBinding =
        IconLinkSlideWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The last and first adapter indices of the padded list while looping, otherwise null. Only
     * setIconLinks sets them.
     */
    var endPosition: Int? = null
    var startPosition: Int? = null
    private var circleIndicator: CircleIndicator3? = null
    private var wrapCircleIndicator: WrapCircleIndicator? = null
    /**
     * True only when setIconLinks received more than one item and padded the list.
     */
    var looping: Boolean = false
    /**
     * Exposed as a plain field for Java callers. It keeps insertion order and stores each distinct
     * string once.
     */
    @JvmField
    val linkedItems = LinkedHashSet<String>()
    val adapter: MultiTypeAdapter = MultiTypeAdapter(this)
    var onItemClickListener: OnItemClickListener? = null
    var reportEnabled = false
    private var onSwitchListener: ((IconLinkData, Boolean) -> Unit)? = null
    var analyticType: String? = null
    /**
     * At most one load runs per widget, because startLoad cancels the previous job before
     * launching a new one.
     */
    private var loadJob: Job? = null
    /**
     * Set only when detaching cancelled a load that was still running, so a job that already
     * finished is not repeated on reattach.
     */
    private var loadPending = false

    init {
        val ca = context.obtainStyledAttributes(attr, ThemeAttrs.iconLinkSlideWidget, 0, 0)
        // Reads index 0 of the styled attribute array, defaulting to 0. A value of 3000 gives a
        // 3000 ms interval, while 0 or a missing attribute falls back to 5000 ms.
        val s = ca.getInt(0, INITIAL_POSITION)
        ca.recycle()
        binding.run {
            imageViewpager.adapter = adapter
            imageViewpager.registerOnPageChangeCallback(ProfilerCallback(this@IconLinkSlideWidget, 3, this))
            adapter.setOnItemClick(SwitchedFunction2(13, this@IconLinkSlideWidget))
            aslv.viewPager = imageViewpager
            aslv.intervalMillis = if (s != 0) s.toLong() else 5000L
            // disable fling and swap in a layout manager with custom smooth scrolling
            try {
                // The first child of ViewPager2 is its internal RecyclerView. If this cast fails,
                // the catch below leaves the default pager in place.
                val recyclerView = imageViewpager.getChildAt(0) as RecyclerView
                recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // mMinFlingVelocity is looked up on the superclass because the child's own class
                // extends RecyclerView. Setting it to Int.MAX_VALUE means no release is ever fast
                // enough to count as a fling.
                val touchSlopField = recyclerView.javaClass.superclass.getDeclaredField("mMinFlingVelocity")
                touchSlopField.apply {
                    isAccessible = true
                    set(recyclerView, Int.MAX_VALUE)
                }
                // The replacement manager must also be written into ViewPager2's own fields below.
                // Otherwise the pager keeps querying the old manager, which is no longer attached
                // to the RecyclerView.
                var layoutManager: LinearLayoutManager =
                    ScrollSpeedLinearLayoutManager(imageViewpager.context, imageViewpager.orientation)
                recyclerView.layoutManager = layoutManager
                val pagerSnapHelperField = ViewPager2::class.java.getDeclaredField("mLayoutManager")
                pagerSnapHelperField.isAccessible = true
                pagerSnapHelperField.set(imageViewpager, layoutManager)
                val scrollEventLayoutManagerField =
                    ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
                scrollEventLayoutManagerField.isAccessible = true
                // Each nested holder is patched only when it is present; a null holder is skipped.
                var scrollEventLayoutManager = scrollEventLayoutManagerField.get(imageViewpager)
                if (scrollEventLayoutManager != null) {
                    var scrollEventMLayoutManagerField = scrollEventLayoutManager.javaClass.getDeclaredField("mLayoutManager")
                    scrollEventMLayoutManagerField.isAccessible = true
                    scrollEventMLayoutManagerField[scrollEventLayoutManager] = layoutManager
                }
                val recyclerViewImplField = ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
                recyclerViewImplField.isAccessible = true
                var recyclerViewImpl = recyclerViewImplField.get(imageViewpager)
                if (recyclerViewImpl != null) {
                    val recyclerViewImplMLayoutManagerField = recyclerViewImpl.javaClass.getDeclaredField("mLayoutManager")
                    recyclerViewImplMLayoutManagerField.isAccessible = true
                    recyclerViewImplMLayoutManagerField[recyclerViewImpl] = layoutManager
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps LinearLayoutManager behavior and changes only programmatic smooth scrolls.
     */
    private class ScrollSpeedLinearLayoutManager(context: Context, orientation: Int) :
        LinearLayoutManager(context, orientation, false) {

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel, four times the LinearSmoothScroller default of 25f /
                    // densityDpi. At 320 dpi this is about 0.31 ms per pixel.
                    return 100f / displayMetrics.densityDpi
                }
            }.apply { targetPosition = position })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setIconLinks(iconLinkDataList: ArrayList<IconLinkData>, reportEnabled: Boolean) {
        this.reportEnabled = reportEnabled
        // For three items a, b, c the adapter gets [c, a, b, c, a], with endPosition 4,
        // startPosition 0 and page 1 shown first, so both directions have a neighbor page. Zero or
        // one item is copied as is, with looping off.
        val list = ArrayList<IconLinkData>()
        if (iconLinkDataList.size > 1) {
            looping = true
            list.add(iconLinkDataList.last())
            list.addAll(iconLinkDataList)
            list.add(iconLinkDataList.first())
            endPosition = list.size - 1
            startPosition = 0
        } else {
            looping = false
            endPosition = null
            startPosition = null
            list.addAll(iconLinkDataList)
        }
        (adapter.items as ArrayList<IconLinkData>).run {
            if (isEmpty()) {
                addAll(list)
            } else {
                clear()
                addAll(list)
            }
        }
        adapter.refreshItems()
        // Indicators use the unpadded count, so three items give three dots even though the
        // adapter holds five.
        val s = iconLinkDataList.size
        circleIndicator?.apply { createIndicators(s, 0) }
        wrapCircleIndicator?.apply { createIndicators(s) }
        // Jumps without animation to the first real item: index 1 when padded, 0 otherwise.
        binding.imageViewpager.setCurrentItem(if (looping) 1 else 0, false)
        if (this.reportEnabled) {
            // Runs on the IO dispatcher so the main thread is not held up; the job is cancelled
            // when the widget is detached and started again when it is reattached.
            startLoad()
        }
    }

    /**
     * GlobalScope ties the job to no lifecycle scope, so the only cancellations are the next
     * startLoad and detach. It launches whether or not the widget is attached.
     */
    private fun startLoad() {
        loadJob?.cancel()
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            IconLinkSlideLoader(this@IconLinkSlideWidget).load()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loadPending) {
            loadPending = false
            startLoad()
        }
    }

    /**
     * Only a job that is still active is marked pending. loadJob is cleared in every case, so a
     * later startLoad has no stale job to cancel.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
            loadPending = true
        }
        loadJob = null
    }

    /**
     * Each indicator type is stored separately. setIconLinks and onPageSelected update whichever
     * ones are non-null.
     */
    fun setIndicator(indicator3: CircleIndicator3) {
        circleIndicator = indicator3
    }

    fun setIndicator(indicator: WrapCircleIndicator) {
        wrapCircleIndicator = indicator
    }

    fun setOnSwitchListener(onSwitched: (IconLinkData, Boolean) -> Unit) {
        onSwitchListener = onSwitched
    }

    fun getOnSwitchListener(): ((IconLinkData, Boolean) -> Unit)? = onSwitchListener

    companion object {
        const val INITIAL_POSITION = 0

        /**
         * The circle indicator gets every index unchanged. The wrap indicator updates only for a
         * new index inside its child count: with three dots, index 4 changes nothing. Moving from
         * 0 to 2 resets dot 0 to unselectedResId, sets dot 2 to selectedResId, stores 2 and
         * notifies onSelectedListener. A resource id of 0 leaves that dot's image unchanged.
         */
        fun onPageSelected(thiz: IconLinkSlideWidget, it: Int) {
            val indicator = thiz.circleIndicator
            indicator?.animatePageSelected(it)
            val wrapIndicator = thiz.wrapCircleIndicator
            if (wrapIndicator != null && it != wrapIndicator.currentPosition && it >= 0 && it < wrapIndicator.childCount) {
                (wrapIndicator.getChildAt(wrapIndicator.currentPosition) as? ImageView?)?.apply {
                    wrapIndicator.unselectedResId.run { if (this != 0) setImageResource(this) }
                }
                (wrapIndicator.getChildAt(it) as? ImageView?)?.apply {
                    wrapIndicator.selectedResId.run { if (this != 0) setImageResource(this) }
                }
                wrapIndicator.currentPosition = it
                wrapIndicator.onSelectedListener?.invoke(it)
            }
        }
    }

    fun interface OnItemClickListener {

        fun onItemClick(iconLinkData: IconLinkData)
    }
}

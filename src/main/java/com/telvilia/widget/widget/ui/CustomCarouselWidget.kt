/*
 * Hosts a ViewPager2 inside an inflated AutoSlideFrameLayout and turns it into a timed carousel.
 * The constructor reads the slide interval, transition time and orientation from XML attributes
 * and hands the pager and interval to the frame. It then uses reflection to give the pager a
 * layout manager whose smooth scrolls take a fixed time. setAdapter must be called afterwards: it
 * installs the adapter, can add a scroll listener that wraps the first and last pages for endless
 * looping, and resumes auto sliding on the frame.
 */
package com.telvilia.widget.widget.ui

import android.annotation.SuppressLint
import views.ViewLookup
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telvilia.vgo.R
import com.telvilia.vgo.module.home.CarouselAdapter
import databinding.CarouselBinding
import app.log.LogUtil as Logger
import viewutil.ViewPager2Utils
import widgetres.CarouselStyleable

/**
 * This is a {@see androidx.viewpager2.widget.ViewPager2} based carousel widget that supports seamless scrolling
 * between the different items in the pager, and optional autoplay.
 */
open class CustomCarouselWidget<T : RecyclerView.ViewHolder>(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Holds the inflated frame twice, as root and as layout, plus the pager; it is set in init, so
     * it is never null after construction.
     */
    private val binding: CarouselBinding

    /**
     * Defaults are 3000 ms between slides and 400 ms per transition; they stay when the matching
     * attribute is absent or 0.
     */
    private var slideIntervalMillis: Long = 3000
    private var adapter: RecyclerView.Adapter<T>? = null
    /**
     * The listener added in infinite mode, kept so that a later non-infinite setupView removes
     * exactly this listener.
     */
    private var infiniteScrollListener: RecyclerView.OnScrollListener? = null
    private var transitionDurationMillis = 400

    @RecyclerView.Orientation
    private var orientation = ViewPager2.ORIENTATION_HORIZONTAL

    init {
        val parent = LayoutInflater.from(context).inflate(R.layout.custom_carousel_widget, this, false)
        this.addView(parent)
        val frame = parent as AutoSlideFrameLayout
        // The pager is required; if it is missing, the constructor throws with the resource name
        // of the id.
        val viewPage2 = ViewLookup.findChildViewById(R.id.view_page2, parent) as ViewPager2? ?: let {
            val name = parent.getResources().getResourceName(R.id.view_page2)
            throw NullPointerException("Missing required view with ID: $name")
        }
        this.binding = CarouselBinding(frame, frame, viewPage2)
        frame.resumeAutoSlide(false)

        val attributes = context.obtainStyledAttributes(attrs, CarouselStyleable.ATTRS, 0, 0)

        // Index 1 feeds slideIntervalMillis and index 0 feeds transitionDurationMillis; a value of
        // 0 keeps the default, and an orientation of -1 keeps horizontal.
        val transitionDuration = attributes.getInt(1, 0)
        val orientation = attributes.getInt(2, -1)
        val duration = attributes.getInt(0, 0)

        if (orientation != -1) {
            this.orientation = orientation
        }
        if (transitionDuration != 0) {
            slideIntervalMillis = transitionDuration.toLong()
        }
        if (duration != 0) {
            this.transitionDurationMillis = duration
        }

        attributes.recycle()
        setAutoSlide(viewPage2, slideIntervalMillis)
    }

    private fun setAutoSlide(viewPager2: ViewPager2, slideIntervalMillis: Long) {
        val autoSlideFrameLayout = binding.layout
        autoSlideFrameLayout.viewPager = viewPager2
        autoSlideFrameLayout.intervalMillis = slideIntervalMillis
        autoSlideFrameLayout.resumeAutoSlide(false)
        // Any orientation other than horizontal, including unexpected attribute values, becomes
        // vertical.
        viewPager2.orientation = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            ViewPager2.ORIENTATION_HORIZONTAL
        } else {
            ViewPager2.ORIENTATION_VERTICAL
        }

        // Runs after the orientation is set, because the new layout manager copies
        // viewPager.orientation when it is created.
        setProxyLayoutManager(viewPager2)
    }

    @SuppressLint("WrongConstant")
    private fun setProxyLayoutManager(viewPager: ViewPager2) {
        try {
            // 1. 获取 ViewPager2 内部持有的 RecyclerView (mRecyclerView)
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            // Looked up on the superclass because the pager's child is a RecyclerView subclass;
            // with the minimum fling velocity at Int.MAX_VALUE, no release speed can exceed it, so
            // no drag is handled as a fling.
            val mFlingField = recyclerView.javaClass.superclass.getDeclaredField("mMinFlingVelocity")
            mFlingField.isAccessible = true
            mFlingField.set(recyclerView, Int.MAX_VALUE)

            // 2. 创建您的新 LayoutManager 实例
            val newLayoutManager =
                ScrollSpeedLinearLayoutManager(viewPager.context, viewPager.orientation)

            // 3. 将新的 LayoutManager 绑定到 RecyclerView 上
            recyclerView.layoutManager = newLayoutManager

            // 4. 【关键步骤】获取 ViewPager2 内部持有的 mLayoutManager (字段名可能为 g)
            // 这保证了 ViewPager2 内部的逻辑能正确获取到新的 LayoutManager
            val mLayoutManagerField = ViewPager2::class.java.getDeclaredField("mLayoutManager")
            // ViewPager2 keeps its own reference to the layout manager; without this step it would
            // keep reading positions from the old, detached one.
            mLayoutManagerField.isAccessible = true
            mLayoutManagerField.set(viewPager, newLayoutManager)

            // 5. 更新 ViewPager2 内部字段 o 所持有的 mLayoutManager 引用。
            val pageTransformerAdapterField =
                ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
            pageTransformerAdapterField.isAccessible = true
            val pageTransformerAdapter = pageTransformerAdapterField.get(viewPager)
            // The same swap is made for the page transformer helper and then, below, for the
            // scroll event helper; if a helper is null, its step is skipped.
            if (pageTransformerAdapter != null) {
                val adapterLayoutManagerField =
                    pageTransformerAdapter.javaClass.getDeclaredField("mLayoutManager")
                adapterLayoutManagerField.isAccessible = true
                adapterLayoutManagerField.set(pageTransformerAdapter, newLayoutManager)
            }

            // 6. 更新 ViewPager2 内部字段 l 所持有的 mLayoutManager 引用。
            val scrollEventAdapterField =
                ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
            scrollEventAdapterField.isAccessible = true
            val scrollEventAdapter = scrollEventAdapterField.get(viewPager)
            if (scrollEventAdapter != null) {
                val adapterLayoutManagerField =
                    scrollEventAdapter.javaClass.getDeclaredField("mLayoutManager")
                adapterLayoutManagerField.isAccessible = true
                adapterLayoutManagerField.set(scrollEventAdapter, newLayoutManager)
            }
        } catch (e: Exception) {
            // Any reflection failure is printed and the remaining steps are skipped, so the pager
            // may keep its default layout manager, or only some internal references may point to
            // the new one.
            e.printStackTrace()
        }
    }

    /**
     * 设置轮播组件适配器
     *
     * @param adapter  轮播适配器
     * @param infinite 是否开启无限轮播
     */
    fun setAdapter(
        adapter: CarouselAdapter,
        infinite: Boolean
    ) {
        // Calling setAdapter again replaces the adapter and runs setupView again with the new
        // infinite flag.
        this.adapter = adapter as RecyclerView.Adapter<T>
        this.setupView(infinite)
    }

    private fun setupView(infinite: Boolean) {
        val viewPager = binding.viewPage2
        val adapter = this.adapter

        if (adapter != null) {
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = adapter

            if (infinite) {
                // Starts on position 1, leaving position 0 as a page the listener jumps away from.
                viewPager.setCurrentItem(1, false)

                // 创建一个滚动状态监听，到达首尾时跳回对应的真实页面
                val pageChangeCallback: RecyclerView.OnScrollListener =
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            val adapter = this@CustomCarouselWidget.adapter
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                                // Acts only on idle, so the jump comes after the scroll animation
                                // ends; with 5 items, resting on 0 jumps without animation to 3,
                                // and resting on 4 jumps to 1.
                                if (viewPager.currentItem == 0) {
                                    viewPager.setCurrentItem(adapter.getItemCount() - 2, false)
                                } else if (viewPager.currentItem == adapter.getItemCount() - 1) {
                                    viewPager.setCurrentItem(1, false)
                                }
                            }
                        }
                    }

                // 注册无限循环的滚动监听
                val recyclerView = ViewPager2Utils.getView(viewPager) as RecyclerView
                recyclerView.addOnScrollListener(pageChangeCallback)
                infiniteScrollListener = pageChangeCallback
            } else {
                // 清空已注册的滚动监听
                val recyclerView = ViewPager2Utils.getView(viewPager) as RecyclerView
                // Only the listener added for infinite mode is removed; the pager's own listeners stay.
                infiniteScrollListener?.let { recyclerView.removeOnScrollListener(it) }
                infiniteScrollListener = null
            }

            // Auto sliding is resumed with true only once an adapter is installed; init called it
            // with false.
            binding.layout.resumeAutoSlide(true)
        } else {
            // With a null adapter nothing on the pager changes, and only this error is logged.
            Logger.error("CustomCarouselWidget", "adapter is null!")
        }
    }

    /**
     * Inner so that the scroller reads the widget's transitionDurationMillis at scroll time; it is
     * installed only through setProxyLayoutManager.
     */
    inner class ScrollSpeedLinearLayoutManager(context: Context, orientation: Int) :
        LinearLayoutManager(context, orientation, false) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            // 使用固定时长的平滑滚动
            val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                // 滚动时长固定为 transitionDurationMillis
                override fun calculateTimeForScrolling(dx: Int): Int {
                    // Returns the same value whatever dx is, so the scroll time does not grow with
                    // distance and stays at transitionDurationMillis, 400 ms by default.
                    return transitionDurationMillis
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }
}

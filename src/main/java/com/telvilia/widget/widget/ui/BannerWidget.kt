/*
 * A banner carousel inflates an AutoSlideFrameLayout that holds a ViewPager2, a CircleIndicator3
 * and a more button. It wires the pager to BackgroundPageAdapterHolder and
 * BannerPageChangeListener, and gives the pager and a 4000 ms interval to the layout, which drives
 * the sliding. setBanners feeds data to the adapter, sizes the indicator and jumps to page 1 when
 * looping, or to page 0 otherwise. Clicks and long clicks from the adapter pause or resume sliding
 * depending on autoSlideReady, loopEnabled and ifInside, and are then forwarded to the screen's
 * listeners.
 */
package com.telvilia.widget.widget.ui

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.banner2.BannerData
import app.banner2.BannerPageChangeListener
import animation.BannerBinding
import me.relex.circleindicator.CircleIndicator3
import app.calculator.AutoSlideTask

class BannerWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    internal val binding: BannerBinding
    internal val autoSlideTask: AutoSlideTask
    var autoSlideReady = true
    /** Told when the more button shows (true) or is clicked (false). */
    @set:JvmName("assignAnalyticsCallback")
    var analyticsCallback: ((Boolean) -> Any?)? = null
    /**
     * Only setMoreButtonVisible changes this flag. It lets repeated calls with the same value
     * return early.
     */
    internal var moreButtonVisible = false
    var loopEnabled = true
    var loopHeadIndex: Int? = null
    var loopTailIndex: Int? = null
    /**
     * The holder receives this widget and is installed as the pager's adapter in init. Its banner
     * click callback is assigned there too.
     */
    internal val adapter = BackgroundPageAdapterHolder(this)
    @set:JvmName("assignOnItemClickListener")
    var onItemClickListener: OnItemClickListener? = null
    @set:JvmName("assignOnItemLongClickListener")
    var onItemLongClickListener: OnItemLongClickListener? = null

    /** The setter form the screens call: the callback told of the more button. */
    fun setAnalyticsCallback(callback: ((Boolean) -> Any?)?) {
        analyticsCallback = callback
    }

    /** Turns the banner's automatic sliding on, restarting its timer (or at attach), or off. */
    fun setAutoScroll(enabled: Boolean) {
        autoSlideReady = enabled
        val layout = binding.autoSlideFrameLayout as AutoSlideFrameLayout
        layout.autoSlideEnabled = enabled
        if (enabled && layout.isAttachedToWindow) {
            layout.startAutoSlide()
        } else {
            removeCallbacks(autoSlideTask)
        }
    }

    /** The setter form the screens call: the listener told of banner clicks. */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /** The setter form the screens call: the listener told of banner long clicks. */
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    init {
        val view = LayoutInflater.from(context).inflate(2131559388, this, false)
        addView(view)
        val layout = view as AutoSlideFrameLayout
        val btnMore = ViewLookup.findChildViewById(2131361983, view) as FrameLayout? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131361983)
        )
        val circleIndicator = ViewLookup.findChildViewById(2131362079, view) as CircleIndicator3? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131362079)
        )
        val imageViewpager = ViewLookup.findChildViewById(2131362798, view) as ViewPager2? ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(2131362798)
        )
        binding = BannerBinding(layout, layout, btnMore, circleIndicator, imageViewpager, 2)
        autoSlideTask = AutoSlideTask(26, this)
        imageViewpager.apply {
            adapter = this@BannerWidget.adapter
            registerOnPageChangeCallback(BannerPageChangeListener(this@BannerWidget))
        }
        // resumeAutoSlide(true) restarts the layout's timer only when the layout's sliding has
        // been switched off. While sliding is on, the call adds nothing beyond the removeCallbacks
        // before it. The screen's click listener is told in every case.
        adapter.onBannerClickListener = object : BannerClickListener {
            override fun onClick(bannerData: BannerData) {
                if (autoSlideReady || loopEnabled) {
                    removeCallbacks(autoSlideTask)
                    if (loopEnabled) {
                        layout.resumeAutoSlide(true)
                    }
                }
                onItemClickListener?.onItemClick(bannerData)
            }

            // When ifInside is false, sliding is asked to resume. When it is true, the task is
            // removed, and sliding resumes straight away only if no long-click listener is set.
            // The listener receives only ifInside, not the banner.
            override fun onLongClick(bannerData: BannerData?, ifInside: Boolean) {
                if (autoSlideReady) {
                    if (!ifInside) {
                        layout.resumeAutoSlide(true)
                    } else {
                        removeCallbacks(autoSlideTask)
                        if (onItemLongClickListener == null) {
                            layout.resumeAutoSlide(true)
                        }
                    }
                }
                onItemLongClickListener?.onItemLongClick(value = ifInside)
            }
        }
        // Pressing more forces sliding back on, both here and in the layout, and restarts its
        // timer even if setAutoScroll(false) was called earlier.
        btnMore.setOnClickListener {
            autoSlideReady = true
            layout.apply {
                autoSlideEnabled = true
                startAutoSlide()
            }
        }
        // The interval overrides the layout's 8000 ms default. resumeAutoSlide(false) never acts,
        // because it requires isAutoSlide to be true, so the first post comes from the layout's
        // attach hook.
        layout.apply {
            viewPager = imageViewpager
            intervalMillis = 4000
            resumeAutoSlide(false)
        }
    }

    /**
     * Hiding sets GONE, so the button no longer takes space. A call with the current value returns
     * without doing anything.
     */
    fun setMoreButtonVisible(visible: Boolean) {
        if (moreButtonVisible != visible) {
            moreButtonVisible = visible
            if (!visible) {
                (binding.btnMore as View).visibility = View.GONE
            }
        }
    }

    /**
     * This re-enables sliding if it was switched off and the layout is attached. The indicator
     * shows only for more than one banner: one banner hides it, while three give three dots with
     * the first selected. The final jump uses no smooth scroll.
     */
    fun setBanners(bannerDataList: Collection<BannerData>) {
        autoSlideReady = true
        (binding.autoSlideFrameLayout as AutoSlideFrameLayout).resumeAutoSlide(true)
        (binding.circleIndicator as CircleIndicator3).apply {
            visibility = if (bannerDataList.size > 1) View.VISIBLE else View.GONE
            createIndicators(bannerDataList.size, 0)
        }
        adapter.setBannerItems(bannerDataList)
        (binding.imageViewpager as ViewPager2).setCurrentItem(if (loopEnabled) 1 else 0, false)
    }

    interface OnItemClickListener {
        fun onItemClick(bannerData: BannerData)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(value: Boolean)
    }
}

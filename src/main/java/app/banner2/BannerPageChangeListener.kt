/*
 * ViewPager2 callback that drives a BannerWidget's looping, indicator dots, auto-slide timer and
 * more button. Scroll-state changes detect settles that came from a user drag and count those page
 * changes, showing the more button on every second one. They also wrap the last page back to page
 * 1 and pause or restart the auto-slide task. Page selection jumps off the loop's end pages
 * without animation and maps the other pages to indicator dots.
 */
package app.banner2

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.threading.HandlerThreads
import com.telvilia.widget.widget.ui.BannerWidget
import me.relex.circleindicator.CircleIndicator3

class BannerPageChangeListener(val bannerWidget: BannerWidget) : ViewPager2.OnPageChangeCallback() {
    /**
     * User page changes counted toward showing the more button; the count restarts at 1 after a
     * gap of 60 seconds.
     */
    private var slideCount = 0
    private var userScrolled = false
    /**
     * Time of the last counted user page change; 0 until the first one.
     */
    private var lastAutoSlideTime = 0L
    /**
     * Previous scroll state, so SETTLING can tell a drag from a programmatic scroll.
     */
    private var scrollState = -1
    private var lastPosition = -1

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // Reaching the last adapter page with looping on jumps to page 1 without
                // animation.
                if ((this@BannerPageChangeListener.bannerWidget.binding.imageViewpager as ViewPager2)
                                .currentItem == this@BannerPageChangeListener.bannerWidget.adapter.banners.size - 1) {
                    if (this@BannerPageChangeListener.bannerWidget.loopEnabled) {
                        (this@BannerPageChangeListener.bannerWidget.binding.imageViewpager as ViewPager2).setCurrentItem(
                                1, false
                        )
                    }
                }

                // With the more button feature off, no counting and no auto-slide restart happen.
                if (!this@BannerPageChangeListener.bannerWidget.moreButtonVisible) return

                if (userScrolled) {
                    userScrolled = false
                    if (lastPosition != (this@BannerPageChangeListener.bannerWidget.binding.imageViewpager as ViewPager2).currentItem) {
                        // E.g. a change 70 s after the last one sets the count to 1, while two
                        // changes within 60 s give 1 then 2, and 2 shows the button.
                        if (lastAutoSlideTime != 0L && System.currentTimeMillis() - lastAutoSlideTime >= 60_000) {
                            slideCount = 1
                        } else {
                            slideCount++
                            if (slideCount % 2 == 0 && (this@BannerPageChangeListener.bannerWidget.binding.btnMore as FrameLayout).visibility != View.VISIBLE) {
                                (this@BannerPageChangeListener.bannerWidget.binding.btnMore as FrameLayout).visibility = View.VISIBLE
                                this@BannerPageChangeListener.bannerWidget.analyticsCallback?.invoke(true)
                            }
                        }
                        lastAutoSlideTime = System.currentTimeMillis()
                    }
                }

                // Auto slide restarts 3 s after each idle, but only while the more button is
                // shown.
                if ((this@BannerPageChangeListener.bannerWidget.binding.btnMore as FrameLayout).visibility == View.VISIBLE) {
                    HandlerThreads.getMainHandler().postDelayed(
                            this@BannerPageChangeListener.bannerWidget.autoSlideTask, 3000
                    )
                }
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // Dragging remembers the start page and cancels any pending auto slide.
                lastPosition = (this@BannerPageChangeListener.bannerWidget.binding.imageViewpager as ViewPager2).currentItem
                HandlerThreads.getMainHandler()
                        .removeCallbacks(this@BannerPageChangeListener.bannerWidget.autoSlideTask)
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    userScrolled = true
                }
            }
        }
        // Saved last so that the SETTLING branch sees the state before it.
        scrollState = state
    }

    override fun onPageSelected(position: Int) {
        if (!this@BannerPageChangeListener.bannerWidget.loopEnabled) {
            (this@BannerPageChangeListener.bannerWidget.binding.circleIndicator as CircleIndicator3).animatePageSelected(position)
            return
        }

        // autoSlideReady moves to page 1 once and is then cleared; the dots are not updated for
        // this selection.
        if (this@BannerPageChangeListener.bannerWidget.autoSlideReady) {
            (this@BannerPageChangeListener.bannerWidget.binding.imageViewpager as ViewPager2).setCurrentItem(
                    1
            )
            this@BannerPageChangeListener.bannerWidget.autoSlideReady = false
            return
        }

        val lastIndex = this@BannerPageChangeListener.bannerWidget.loopTailIndex ?: (this@BannerPageChangeListener.bannerWidget.adapter.banners.size - 1)
        val firstIndex = this@BannerPageChangeListener.bannerWidget.loopHeadIndex ?: 0

        // E.g. with 5 pages, head 0 and tail 4: page 4 is ignored, page 0 jumps to 3, and pages 1
        // to 3 fall through to dots 0 to 2.
        if (position == lastIndex) {
            return
        } else if (position == firstIndex) {
            (this@BannerPageChangeListener.bannerWidget.binding.imageViewpager as ViewPager2).setCurrentItem(
                    lastIndex - 1, false
            )
        } else {
            // Map the looped page position onto the real item index for the indicator
            val indicatorIndex = if (!this@BannerPageChangeListener.bannerWidget.loopEnabled) {
                position
            } else {
                val lastPos = this@BannerPageChangeListener.bannerWidget.loopTailIndex ?: (this@BannerPageChangeListener.bannerWidget.adapter.banners.size - 1)
                val initPos = this@BannerPageChangeListener.bannerWidget.loopHeadIndex ?: 0

                // Here position is neither end, so the indicator gets position - 1.
                when (position) {
                    lastPos -> initPos + 1
                    initPos -> lastPos - 1
                    else -> position - 1
                }
            }
            (this@BannerPageChangeListener.bannerWidget.binding.circleIndicator as CircleIndicator3)
                    .animatePageSelected(indicatorIndex)
        }
    }
}

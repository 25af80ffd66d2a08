/*
 * Abstract FrameLayout carousel that inflates a ViewPager2 inside an auto-slide frame and reads
 * interval, orientation and scroll duration from XML attributes. It also uses reflection to put a
 * custom layout manager into the pager, so that every smooth scroll takes a fixed time. An adapter
 * comes in through setAdapter2, which removes the previous one, pauses auto-slide, installs the
 * new adapter and then resumes sliding.
 */
package app.banner2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.MultiTypeAdapter
import app.log.LogUtil
import databinding.CarouselBinding
import viewutil.ViewPager2Utils
import app.room.ui.MultiScrollListener
import com.telvilia.widget.R
import com.telvilia.widget.widget.ui.AutoSlideFrameLayout
import com.telvilia.widget.widget.ui.CustomCarouselWidget

abstract class BaseCarouselWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    protected val binding: CarouselBinding
    /**
     * Set only through setAdapter2; it is null until then, and setupView logs an error instead of
     * running while it is null.
     */
    var adapter: MultiTypeAdapter? = null
        protected set

    /**
     * These defaults stay unless the XML attributes override them; they are read once, in init.
     */
    var orientation = ViewPager2.ORIENTATION_HORIZONTAL
    var autoSlideInterval = 3000L
    var scrollDuration = 400
    private var multiScrollListener: MultiScrollListener? = null

    init {
        // Inflated with attachToRoot false and then added, so the inflated root itself becomes the
        // single child.
        val view = LayoutInflater.from(context).inflate(R.layout.component_carousel, this, false)
        addView(view)
        // The inflated root fills two binding slots; a layout without the viewpager id throws
        // NullPointerException naming that id.
        binding = CarouselBinding(view as AutoSlideFrameLayout,
                (view as AutoSlideFrameLayout),
                (view.findViewById(R.id.viewpager) as ViewPager2? ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(
                                R.id.viewpager
                        )}")))

        // Passes false here; setupView passes true once an adapter is in place.
        binding.secondary.resumeAutoSlide(false)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCarouselWidget, 0, 0)
        // Styleable indexes are 0 for duration, 1 for interval and 2 for orientation; the values
        // 0, 0 and -1 mean unset and leave the defaults.
        val interval = typedArray.getInt(1, 0)
        val orientationAttr = typedArray.getInt(2, -1)
        val duration = typedArray.getInt(0, 0)

        if (orientationAttr != -1) orientation = orientationAttr
        if (interval != 0) autoSlideInterval = interval.toLong()
        if (duration != 0) scrollDuration = duration
        typedArray.recycle()

        binding.secondary.viewPager = binding.tertiary
        // Copied once; setting autoSlideInterval later does not reach the frame.
        binding.secondary.intervalMillis = autoSlideInterval

        binding.let { binding ->
            binding.secondary.resumeAutoSlide(false)
            // Any value other than horizontal becomes 1, vertical.
            binding.tertiary.orientation = if (orientation != ViewPager2.ORIENTATION_HORIZONTAL) 1 else 0
            setProxyLayoutManager(binding.tertiary)
        }
    }

    // Swaps the pager's layout manager for one with a custom scroll speed, via reflection
    @SuppressLint("WrongConstant")
    private fun setProxyLayoutManager(viewPager: ViewPager2) {
        try {
            // ViewPager2's first child is its internal RecyclerView.
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            // mMinFlingVelocity is declared on RecyclerView, the superclass of the pager's inner
            // class. At Int.MAX_VALUE no fling reaches that minimum, so flings are not handled as
            // flings.
            recyclerView.javaClass.superclass.getDeclaredField("mMinFlingVelocity").apply {
                isAccessible = true
                set(recyclerView, Int.MAX_VALUE)
            }

            val customLayoutManager = ScrollSpeedLinearLayoutManager(
                    viewPager.context, viewPager.orientation
            )
            recyclerView.layoutManager = customLayoutManager

            // ViewPager2 and two of its helpers each hold their own layout manager reference, so
            // all of them are repointed to work with the new manager.
            ViewPager2::class.java.getDeclaredField("mLayoutManager").apply {
                isAccessible = true
                set(viewPager, customLayoutManager)
            }

            ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter").apply {
                isAccessible = true
                val holder = get(viewPager)
                holder?.javaClass?.getDeclaredField("mLayoutManager")?.apply {
                    isAccessible = true
                    set(holder, customLayoutManager)
                }
            }

            ViewPager2::class.java.getDeclaredField("mScrollEventAdapter").apply {
                isAccessible = true
                val holder = get(viewPager)
                holder?.javaClass?.getDeclaredField("mLayoutManager")?.apply {
                    isAccessible = true
                    set(holder, customLayoutManager)
                }
            }
        } catch (e: Exception) {
            // Any reflection failure is only printed; changes made before the failure stay in
            // place.
            e.printStackTrace()
        }
    }

    private fun setupView(autoSlide: Boolean) {
        if (adapter != null) {
            binding.tertiary.offscreenPageLimit = 1
            binding.tertiary.adapter = adapter
            // The old scroll listener is removed first so listeners don't stack over repeated
            // calls.
            multiScrollListener?.let { (ViewPager2Utils.getView(binding.tertiary) as RecyclerView).removeOnScrollListener(it) }
            multiScrollListener = null
            if (autoSlide) {
                // Auto-slide mode starts on page 1 without animation and adds a
                // MultiScrollListener to the inner RecyclerView.
                binding.tertiary.setCurrentItem(1, false)
                val listener = MultiScrollListener(this, 1, binding.tertiary)
                multiScrollListener = listener
                (ViewPager2Utils.getView(binding.tertiary) as RecyclerView).addOnScrollListener(listener)
            }
            binding.secondary.resumeAutoSlide(true)
            return
        }
        LogUtil.logError("CustomCarouselWidget", "adapter is null!")
    }

    fun setAdapter2(newAdapter: MultiTypeAdapter, autoSlide: Boolean) {
        // The old adapter is detached and sliding is paused before the new adapter goes in.
        if (adapter != null) {
            adapter = null
            binding.tertiary.adapter = null
            binding.secondary.resumeAutoSlide(false)
        }
        adapter = newAdapter
        setupView(autoSlide)
    }

    /** Layout manager whose smooth scrolls all take [scrollDuration], however far they go. */
    inner class ScrollSpeedLinearLayoutManager(context: Context, orientation: Int) :
        LinearLayoutManager(context, orientation, false) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                // Reads scrollDuration at each scroll, so a change applies to the next one.
                override fun calculateTimeForScrolling(dx: Int): Int = scrollDuration
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }
}

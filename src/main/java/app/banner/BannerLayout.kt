/*
 * Hosts a ViewPager2 carousel whose pages are sized so that mVisibleSize of them fit across the
 * screen width minus the side padding, with neighbouring pages visible in the padding. setData
 * reorders items around a currently shown one, picks a start position and rebuilds the pager. It
 * then posts a delayed SwitchRunnable with the new list and may start auto-scroll on the main
 * handler. With canReverse, positions start at Integer.MAX_VALUE / 2, and setRealCurrentItem
 * treats position modulo the item count as the item index. Subclasses supply the item views,
 * binding and page transformer.
 */
package app.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calculator.AutoSlideTask
import app.dispatch2.SwitchRunnable
import app.home.PageChangeListener
import app.room.permission.MultiTypeListAdapter
import app.theme.attrs.ThemeAttrs
import app.threading.HandlerThreads
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.widget.widget.banner.VgoBannerView.OnBannerItemClickListener
import com.telvilia.widget.widget.banner.VgoBannerView.ScrollPageListener
import app.utils2.ScreenUtils
import androidx.viewpager2.widget.ViewPager2.PageTransformer as BannerPageTransformer

abstract class BannerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Tracked separately from the pager's own current item; it is set by updateScrollPosition and
     * setData, and startAutoScroll increments it.
     */
    private var position: Int = 0
    private var pageOffset: Int = 0
    var pager: ViewPager2? = null
    var autoPlay: Boolean = false
    var autoPlayInterval: Long = 0
    /**
     * Set when setData starts auto-scroll and cleared by stopAutoScroll; onAttachedToWindow
     * resumes scrolling only while it is true.
     */
    private var autoPlayActive: Boolean = false
    var loop: Boolean = false
    var mVisibleSize: Int = 0
    var canReverse: Boolean = false
    val items = ArrayList<Any>()
    /**
     * Replaced with a fresh adapter each time setupViewPager runs.
     */
    private var adapter = MultiTypeListAdapter(this)
    private val pageChangeCallback = PageChangeListener(2, this)
    private var sidePadding: Int = 0
    var startSize: Int = 0
    var endSize: Int = 0
    var scrollPageListener: ScrollPageListener<Any>? = null
    var onBannerItemClickListener: OnBannerItemClickListener<Any>? = null
    val autoScrollRunnable = AutoSlideTask(15, this)


    companion object {
        // Static entry point that lets other classes write the private position field.
        fun updateScrollPosition(layout: BannerLayout, i: Int) {
            layout.setScrollPosition(i)
        }
    }

    init {
        // Attributes are read by index, with defaults of autoPlay true, a 2000 ms interval, 3
        // visible pages and zero padding sizes. They must be read before setupViewPager, which
        // divides by mVisibleSize, so that value must be non-zero.
        context.theme.obtainStyledAttributes(attrs, ThemeAttrs.bannerViewAttrs, 0, 0).apply {
            try {
                autoPlay = getBoolean(0, true)
                autoPlayInterval = getInteger(4, 2000).toLong()
                mVisibleSize = getInteger(5, 3)
                sidePadding = getDimensionPixelSize(2, 0)
                startSize = getDimensionPixelSize(3, 0)
                endSize = getDimensionPixelSize(1, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                recycle()
            }
        }

        clipChildren = false
        setupViewPager(context, attrs)
    }

    /**
     * 设置布局可以显示下一页和上一页的 item,且不作缩放操作，给布局添加一个自定义 ViewPager2PageTransformer
     * 即可快速实现需求
     */
    fun setupViewPager(context: Context, attrs: AttributeSet?) {
        // Example: a 1080 px screen, 30 px sidePadding and 3 visible pages give (1080 - 60) / 3 =
        // 340 px. That makes pageOffset (2 * 340) / 2 = 340 px of padding on each side.
        val pageWidth = (ScreenUtils.getScreenWidth(context) - sidePadding * 2) / mVisibleSize
        pageOffset = ((mVisibleSize - 1) * pageWidth) / 2
        pager = ViewPager2(context, attrs).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            adapter = MultiTypeListAdapter(this)
            it.run {
                (getChildAt(0) as RecyclerView).run {
                    clipToPadding = false
                    setPadding(pageOffset, 0, pageOffset, 0)
                }
                overScrollMode = View.OVER_SCROLL_NEVER
                registerOnPageChangeCallback(pageChangeCallback)
                this.adapter = this@BannerLayout.adapter
                // This is also reached from the constructor, so subclass implementations cannot
                // rely on their own properties being initialised yet.
                getPageTransformer()?.let {
                    setPageTransformer(it)
                }
                offscreenPageLimit = 3
            }
        }.also {
            it.clipToPadding = false
        }
    }

    private fun setScrollPosition(index: Int) {
        position = index
    }

    fun stopAutoScroll() {
        autoPlayActive = false
        HandlerThreads.getMainHandler().removeCallbacks(autoScrollRunnable)
    }

    // 重新开启自动循环
    fun startAutoScroll() {
        // The runnable is removed before reposting, so repeated calls keep at most one pending
        // post.
        position++
        HandlerThreads.getMainHandler().removeCallbacks(autoScrollRunnable)
        HandlerThreads.getMainHandler().postDelayed(autoScrollRunnable, autoPlayInterval)
    }

    fun setData(datas: List<Any>, currentShowData: SysPropItem?, canReverse: Boolean) {
        stopAutoScroll()
        this.canReverse = canReverse
        val newData = ArrayList<Any>()

        var findCurrent = true

        // Example with four items: for [A,B,C,D] and current C, filtering gives [A,B,D] and C is
        // inserted at index 1 to make [A,C,B,D]. For [A,B] and current B, the result is [B,A].
        // Because filtering uses equals, a current item missing from datas is still added.
        if (currentShowData != null) {
            if (datas.size <= 2) {
                // 如果正在展示的比3少了，那么将正在展示的放到第一
                newData.add(currentShowData)
                newData.addAll(datas.filter { data ->
                    data != currentShowData
                })
            } else {
                newData.addAll(datas.filter { data ->
                    data != currentShowData
                })

                // 一定放到中间，然后找到位置
                newData.add(1, currentShowData)
            }

            position = if (canReverse) {
                Integer.MAX_VALUE / 2
            } else {
                // 找到位置
                val itemIndex = newData.indexOf(currentShowData)
                itemIndex
            }
        } else {
            newData.addAll(datas)

            // Example with mVisibleSize 3: two items start at 0 and three items start at 1. Five
            // items start at Integer.MAX_VALUE / 2 with canReverse, or at 1 without it.
            position = if (newData.size < mVisibleSize) {
                0
            } else if (newData.size == mVisibleSize) {
                mVisibleSize / 2
            } else {
                // 如果来的是大于 visibleSize 个 item , 那么可以不从中间开始
                if (canReverse) {
                    Integer.MAX_VALUE / 2
                } else {
                    mVisibleSize / 2
                }
            }
        }

        // With no more items than visible pages, auto-scroll is never started.
        if (newData.size <= mVisibleSize) {
            findCurrent = false
        }

        items.clear()
        items.addAll(newData)

        // The old pager is removed and a new one is built without XML attributes, along with a new
        // adapter.
        pager?.let {
            removeView(it)
            setupViewPager(context, null)
        }

        HandlerThreads.getMainHandler().postDelayed(SwitchRunnable(this, 7, newData), 100L)

        // Auto-scroll starts only when autoPlay and canReverse are set and there are more items
        // than visible pages.
        if (autoPlay && findCurrent && canReverse) {
            autoPlayActive = true
            HandlerThreads.getMainHandler().postDelayed(autoScrollRunnable, autoPlayInterval)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay && autoPlayActive) {
            startAutoScroll()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    fun setRealCurrentItem(position: Int) {
        if (items.isNotEmpty()) {
            if (canReverse) {
                // Example: 4 items and position 1073741823 give index 3. A target of 1 then jumps
                // without animation to 1073741821.
                val currentItemIndex = this.position % items.size
                if (currentItemIndex > position) {
                    pager?.setCurrentItem(this.position - (currentItemIndex - position), false)
                } else {
                    pager?.setCurrentItem(this.position + (position - currentItemIndex), false)
                }
            } else {
                // Without canReverse, the index is used as the pager position directly, and the
                // change is animated.
                pager?.currentItem = position
            }
        }
    }

    abstract fun createItemView(context: Context): ConstraintLayout

    abstract fun bindItem(position: Int, itemView: View, itemModel: Any)

    abstract fun getPageTransformer(): BannerPageTransformer?
}

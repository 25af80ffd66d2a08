package pager

import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 page-change callback that hands the index of each newly selected page to
 * [onTabSelected].
 */
abstract class OnIndexListener : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        onTabSelected(position)
    }

    /** Called with the index of the page that became selected. */
    abstract fun onTabSelected(index: Int)
}

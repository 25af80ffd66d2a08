package viewutil

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Access to the parts of a [ViewPager2] it does not expose.
 */
object ViewPager2Utils {

    /** The pager's inner RecyclerView, which ViewPager2 adds as its only child. */
    @JvmStatic
    fun getView(viewPager: ViewPager2): View = viewPager.getChildAt(0)
}

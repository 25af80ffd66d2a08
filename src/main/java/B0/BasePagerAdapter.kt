package B0

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The app's page adapter base for a ViewPager, in the short names its
 * subclasses implement: [c] the page count, [d] every page's position answer, [f] builds a page, [b] removes one and
 * [g] tells whether a view is a page's.
 */
abstract class BasePagerAdapter : PagerAdapter() {
    abstract fun b(viewPager: ViewPager, position: Int, obj: Any)

    abstract fun c(): Int

    abstract fun d(): Int

    abstract fun f(viewPager: ViewPager, position: Int): Any

    abstract fun g(view: View, obj: Any): Boolean

    override fun getCount(): Int = c()

    override fun getItemPosition(obj: Any): Int = d()

    override fun instantiateItem(container: ViewGroup, position: Int): Any = f(container as ViewPager, position)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = b(container as ViewPager, position, obj)

    override fun isViewFromObject(view: View, obj: Any): Boolean = g(view, obj)
}

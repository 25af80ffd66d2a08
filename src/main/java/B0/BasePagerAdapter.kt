package B0

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The app's page adapter base for a ViewPager, in the names its subclasses implement: [countPages] the
 * page count, [pagePosition] every page's position answer, [createPage] builds a page, [removePage] removes one
 * and [isPageView] tells whether a view is a page's.
 */
abstract class BasePagerAdapter : PagerAdapter() {
    abstract fun removePage(viewPager: ViewPager, position: Int, obj: Any)

    abstract fun countPages(): Int

    abstract fun pagePosition(): Int

    abstract fun createPage(viewPager: ViewPager, position: Int): Any

    abstract fun isPageView(view: View, obj: Any): Boolean

    override fun getCount(): Int = countPages()

    override fun getItemPosition(obj: Any): Int = pagePosition()

    override fun instantiateItem(container: ViewGroup, position: Int): Any = createPage(container as ViewPager, position)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = removePage(container as ViewPager, position, obj)

    override fun isViewFromObject(view: View, obj: Any): Boolean = isPageView(view, obj)
}

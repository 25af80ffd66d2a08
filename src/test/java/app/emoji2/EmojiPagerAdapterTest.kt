/*
 * Checks how EmojiPagerAdapter splits items into pages: eight items per page, a page count rounded
 * up, and a last page that holds whatever is left. It also checks that each page's grid asks for
 * as many columns as the whole list has items, up to four.
 */
package app.emoji2

import android.app.Application
import android.widget.GridView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timepopup.TimeAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmojiPagerAdapterTest {
    private val pager = ViewPager(RuntimeEnvironment.getApplication())

    @Test
    fun tenItemsMakeTwoPagesAndLastPageHoldsTheRest() {
        val items = ArrayList<Any>((0 until 10).map { "e$it" })
        val adapter = EmojiPagerAdapter(pager, items)
        // The counts below still hold after the caller's list is emptied, so the adapter works
        // from the items it had when it was built.
        items.clear()
        assertEquals(2, adapter.count)

        // With 10 items, page 0 takes items 0 to 7, so page 1 holds only items 8 and 9.
        val page = adapter.instantiateItem(pager, 1) as GridView
        assertEquals(listOf("e8", "e9"), (page.adapter as TimeAdapter).items)
        // The grid's tag holds its page index, and instantiateItem has also added the grid to the
        // pager.
        assertEquals(1, page.tag)
        assertEquals(1, pager.childCount)
    }

    @Test
    fun pageCountRoundsUp() {
        // Eight items fill exactly one page, and an empty list gives zero pages.
        assertEquals(1, EmojiPagerAdapter(pager, arrayListOf<Any>("a", "b", "c", "d", "e", "f", "g", "h")).count)
        assertEquals(0, EmojiPagerAdapter(pager, arrayListOf<Any>()).count)
    }

    private fun requestedColumns(items: List<Any>, page: Int): Int {
        val grid = EmojiPagerAdapter(pager, ArrayList(items)).instantiateItem(pager, page) as GridView
        // Reads the column count the grid was asked for, through GridView's private field, before
        // any layout has run.
        return GridView::class.java.getDeclaredField("mRequestedNumColumns").apply { isAccessible = true }.getInt(grid)
    }

    @Test
    fun columnsFollowWholeListSizeCappedAtFour() {
        // Page 1 of ten items holds only two, yet it asks for four columns: the whole list's size,
        // 10, capped at 4.
        assertEquals(4, requestedColumns((0 until 10).map { it }, 1))
        assertEquals(2, requestedColumns(listOf("a", "b"), 0))
    }
}

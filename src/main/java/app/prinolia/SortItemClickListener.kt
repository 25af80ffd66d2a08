package app.prinolia

import app.ui.dispatch3.AnalyticsEvent
import android.view.View
import android.widget.AdapterView
import app.emoji2.EmojiGridItem
import app.emoji2.EmojiPagerAdapter
import app.util2.AppPreferences

/**
 * Id 0 handles a sort row for a PrinoLiaFragment target; any other id treats the target as an
 * EmojiPagerAdapter.
 */
class SortItemClickListener(
    private val id: Int,
    private val target: Any
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        when (id) {
            0 -> {
                AnalyticsEvent("gift_wall_sort_by_click", 7).apply {
                    // The reported type is 1-based, so the first row sends "1".
                    putString("type", "${position + 1}")
                    report()
                }
                val fragment = target as PrinoLiaFragment
                fragment.binding.sortText.setText(fragment.tabTitleResIds[position])
                val viewModel = fragment.viewModel
                // Rows 0, 1, 2 map to sortBy 2, 3, 4, the inverse of the minus-2 used when the
                // popup opens.
                val sortBy = position + 2
                viewModel.mutableSortBy.postValue(sortBy)
                // The choice is saved so it persists beyond this screen.
                AppPreferences.instance!!.putInt(sortBy, "gift_wall_ordinary_sort_by")
                viewModel.loadGifts(sortBy)
                fragment.popup?.dismiss()
                fragment.popup = null
            }
            else -> {
                // For example, position 3 on page 2 gives item 2 * 8 + 3 = 19.
                val pagerAdapter = target as EmojiPagerAdapter
                // Each page holds 8 items; the page index is stored in the grid's tag.
                val index = (parent!!.tag as Int) * 8 + position
                (pagerAdapter.items[index] as EmojiGridItem).clickListener.onClick(view)
            }
        }
    }
}

package app.alphabet

import android.view.View
import com.telvilia.vgo.module.country.CountrySelectListAdapter

/**
 * Aligns the row at position (laid out as itemView) to the top of the country list, its letter
 * header included, then tells the adapter's onLetterClick the letter of the country at
 * letterPosition.
 */
class CountryTaskRunnable(
    private val adapter: CountrySelectListAdapter,
    private val position: Int,
    private val itemView: View,
    private val letterPosition: Int,
) : Runnable {
    override fun run() {
        val recyclerView = adapter.recyclerView ?: return
        val headerHeight = recyclerView.layoutManager?.getTopDecorationHeight(itemView) ?: 0
        recyclerView.scrollBy(0, itemView.top - headerHeight)
        val letter = adapter.visibleCountries.getOrNull(letterPosition)?.name?.firstOrNull() ?: return
        adapter.onLetterClick?.invoke(letter)
    }
}

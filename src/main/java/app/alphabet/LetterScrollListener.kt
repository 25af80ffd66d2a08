package app.alphabet

import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.module.country.CountrySelectListAdapter

/**
 * A letter-strip jump to a country row that was off screen: LetterTouchListener stores the row in
 * targetPosition, sets pendingScroll and scrolls the list; once the list has laid the row out, the
 * row is aligned like an on-screen target (CountryTaskRunnable).
 */
class LetterScrollListener(private val adapter: CountrySelectListAdapter) : RecyclerView.OnScrollListener() {
    var targetPosition: Int = RecyclerView.NO_POSITION

    var pendingScroll: Boolean = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!pendingScroll) return
        val holder = recyclerView.findViewHolderForAdapterPosition(targetPosition) ?: return
        pendingScroll = false
        holder.itemView.post(CountryTaskRunnable(adapter, targetPosition, holder.itemView, targetPosition))
    }
}

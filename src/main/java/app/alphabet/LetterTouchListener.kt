/*
 * Turns touches on a letter index list into jumps in the country list. On each down or move, the
 * Char tag of the row under the finger is read, and only a change from the previous letter
 * triggers a lookup of the first visible country starting with that letter. That country is either
 * scrolled into view or, if its row is already laid out, handed to a posted runnable. Any other
 * action clears the remembered letter, so the same letter can fire again in the next gesture.
 */
package app.alphabet

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics

class LetterTouchListener(private val fragment: CountrySelectFragment) : RecyclerView.OnItemTouchListener {

    /**
     * Letter handled last in the current gesture; it is null between gestures or while the finger
     * is over a row with no Char tag.
     */
    private var lastLetter: Char? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Claiming every gesture sends all events to onTouchEvent, so the index list's own
        // scrolling never sees them.
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val childView = rv.findChildViewUnder(e.x, e.y)
                val letter = childView?.tag as? Char
                if (letter != lastLetter) {
                    lastLetter = letter
                    letter?.let {
                        val adapter = fragment.adapter ?: return@let
                        // Jumps happen only while the adapter shows the full list; otherwise the
                        // letter is remembered but ignored.
                        if (!adapter.showingAll) return@let

                        val countries = adapter.visibleCountries
                        // The match is a case-sensitive comparison with the first character of
                        // each name, so every name must be non-empty.
                        val index = countries.indexOfFirst { country ->
                            country.name.first() == letter
                        }.takeIf { idx -> idx != -1 } ?: return@let

                        val vh = adapter.recyclerView?.findViewHolderForAdapterPosition(index)
                        if (vh == null) {
                            // When the row is not laid out, the target and the pendingScroll flag
                            // are set before scrolling, so they are already in place when the
                            // scroll listener sees the scroll.
                            adapter.scrollListener.let { listener ->
                                listener.targetPosition = index
                                listener.pendingScroll = true
                            }
                            adapter.recyclerView?.scrollToPosition(index)
                        } else {
                            // The runnable is posted to the row's view, so it runs on the UI
                            // thread after the current event has been handled.
                            vh.itemView.post(CountryTaskRunnable(adapter, index, vh.itemView, index))
                        }
                    }
                }
            }

            else -> {
                // Up, cancel and every other action reset the letter and return before the
                // analytics check.
                lastLetter = null
                return
            }
        }
        // Only one event per gesture is logged, because only the down event reaches this check.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            Analytics.logEvent("country_select_nav_touch")
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // ignore
    }

}

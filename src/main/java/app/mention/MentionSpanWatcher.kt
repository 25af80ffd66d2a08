/*
 * Keeps the cursor of a RichEditText from resting inside a mention span. When the selection start
 * moves strictly inside a MentionSpan, the nearer edge of that span is remembered. On the
 * selection end change that follows, the selection collapses onto that edge. The editor's
 * selectionLocked flag is set around the move, so the watcher ignores the changes it causes
 * itself.
 */
package app.mention

import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import app.moment6.MentionSpan
import com.telvilia.vgo.module.moment.widget.RichEditText

class MentionSpanWatcher(
    val editText: RichEditText
) : SpanWatcher {

    var lastSelectionPosition = -1

    override fun onSpanAdded(text: Spannable, what: Any?, start: Int, end: Int) {
        // No action needed on span added
    }

    override fun onSpanRemoved(text: Spannable, what: Any?, start: Int, end: Int) {
        // No action needed on span removed
    }

    override fun onSpanChanged(text: Spannable, what: Any?, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (editText.selectionLocked) return
        if (what != Selection.SELECTION_START && what != Selection.SELECTION_END) return
        if (nstart < 0) return

        val editable = text

        if (what == Selection.SELECTION_START) {
            val mentionSpan = editable.getSpans(0, editable.length, MentionSpan::class.java)
                .firstOrNull { span ->
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The strict comparisons leave both span edges free as cursor positions.
                    nstart > spanStart && nstart < spanEnd
                }

            if (mentionSpan != null) {
                val start = editable.getSpanStart(mentionSpan)
                val end = editable.getSpanEnd(mentionSpan)
                // A tie goes to the end. For a span 5..11, a cursor at 8 gives 3 vs 3 and picks
                // 11, while a cursor at 7 gives 2 < 4 and picks 5.
                lastSelectionPosition = if (nstart - start < end - nstart) start else end
            }
        } else if (what == Selection.SELECTION_END && lastSelectionPosition >= 0) {
            editText.selectionLocked = true
            Selection.setSelection(editable, lastSelectionPosition)
            // Resetting to -1 means a later end change that had no inside-start hit before it
            // leaves the selection alone.
            lastSelectionPosition = -1
            editText.selectionLocked = false
        }
    }
}

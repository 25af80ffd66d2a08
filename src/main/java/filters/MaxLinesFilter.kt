/*
 * Limits a text field's line count by building the text an edit would produce, counting its
 * newlines, and rejecting the edit when that passes the limit.
 */
package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects input that would give the text more than [maxLines] lines.
 */
class MaxLinesFilter(private val maxLines: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // For example, dest "a\nb" with "\n" inserted at 3 gives "a\nb\n": two newlines, three
        // lines.
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val lines = result.count { it == '\n' } + 1
        // An empty result drops the whole edit, while null keeps the input as typed.
        return if (lines > maxLines) "" else null
    }
}

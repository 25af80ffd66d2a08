package app.span

import android.text.Spannable

/**
 * Prepares a text before its own spans are laid; [kind] tells how:
 * 17: a moment comment's content: every span the text already carries is removed, so the mention
 * spans set after it are the only ones.
 */
class BaseSpanAction(@JvmField val kind: Int) : (Spannable) -> Unit {
    override fun invoke(text: Spannable) {
        when (kind) {
            17 -> text.getSpans(0, text.length, Any::class.java).forEach { text.removeSpan(it) }
        }
    }
}

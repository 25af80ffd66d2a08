package app.room.family

import android.text.StaticLayout
import android.widget.TextView

/**
 * Sets [text] and reports whether it is cut short: true when, laid out at the view's current
 * text width, it needs more lines than the view's maxLines. Before the view has a width nothing
 * can be measured and false is returned.
 */
fun TextView.setEllipsizedText(text: CharSequence?): Boolean {
    this.text = text
    val content = text ?: return false
    val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
    if (availableWidth <= 0) return false
    val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, availableWidth)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .build()
    return layout.lineCount > maxLines
}

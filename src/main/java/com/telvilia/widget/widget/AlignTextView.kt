/*
 * Draws plain String text with each line stretched to the view's width by spreading its characters
 * evenly. Every line except the last is justified, and the last is drawn as it is. A single-line
 * text is justified too. Text that is not a String, such as spanned text, falls back to normal
 * TextView drawing.
 */
package com.telvilia.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlignTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    private val justifySingleLine: Boolean = true

    override fun onDraw(canvas: Canvas) {
        // Spanned or styled text takes the default path, so its spans still render.
        if (text !is String) {
            super.onDraw(canvas)
            return
        }
        paint.color = currentTextColor
        for (currentLine in 0 until layout.lineCount) {
            val baseline = layout.getLineBaseline(currentLine) + paddingTop
            val lineStart = layout.getLineStart(currentLine)
            val lineEnd = layout.getLineEnd(currentLine)
            if (justifySingleLine && layout.lineCount == 1) {
                drawJustifiedLine(
                    canvas,
                    text.subSequence(lineStart, lineEnd).toString(),
                    baseline.toFloat(),
                    Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
                )
            } else if (currentLine == layout.lineCount - 1) {
                // The last line is drawn unjustified from its start to the end of the text, and
                // the loop ends.
                canvas.drawText(text.subSequence(lineStart, text.length).toString(), paddingLeft.toFloat(), baseline.toFloat(), paint)
                break
            } else {
                drawJustifiedLine(
                    canvas,
                    text.subSequence(lineStart, lineEnd).toString(),
                    baseline.toFloat(),
                    Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
                )
            }
        }
    }

    fun drawJustifiedLine(canvas: Canvas?, line: String, y: Float, textWidth: Float) {
        if (line.isEmpty()) {
            return
        }
        var x = paddingLeft.toFloat()
        val endsWithNewLine = line[line.lastIndex] == '\n'
        // This is the number of gaps between characters. For example, "abcd" has 3 gaps.
        val charCount = line.lastIndex
        // A line ending in a newline, or a single character, has nothing to spread and is drawn as
        // it is.
        if (endsWithNewLine || charCount == 0) {
            canvas?.drawText(line, x, y, paint)
            return
        } else {
            val expectedTextWidth = measuredWidth - textWidth - paddingLeft - paddingRight
            // This is the free width per gap. For example, a 40px line in a 100px view with no
            // padding leaves 60, and 60 / 3 gives 20px added after each character.
            val delta = expectedTextWidth / charCount
            for (i in line.indices) {
                val c = line[i].toString()
                val charWidth = Layout.getDesiredWidth(c, paint)
                canvas?.drawText(c, x, y, paint)
                x += charWidth + delta
            }
        }
    }
}

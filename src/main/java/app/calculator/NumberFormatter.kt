package app.calculator

import android.graphics.Color
import android.widget.ImageView
import com.telvilia.widget.widget.anim.NumberAnimTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatter {
    /**
     * Values below 1000, including negatives, are printed as plain integers with no suffix. Larger
     * values are shown in thousands, with exactly maxFracDigits digits: 1234 with 2 digits gives
     * "1.23k".
     */
    fun formatNumber(value: Long, maxFracDigits: Int, withSuffix: Boolean): String {
        val fmt = buildString {
            append("#")
            if (maxFracDigits > 0) {
                append(".")
                repeat(maxFracDigits) { append("0") }
            }
        }
        // Locale.US keeps '.' as the separator whatever the device locale.
        val df = DecimalFormat(fmt, DecimalFormatSymbols(Locale.US))
        return if (value >= 1_000) {
            val scaled = value.toDouble() / 1_000.0
            val base = df.format(scaled)
            base + if (withSuffix) "k" else ""
        } else {
            value.toString()
        }
    }

    /** Same as [formatNumber]; the summary dialog calls it under this name. */
    fun format(value: Long, maxFracDigits: Int, withSuffix: Boolean): String = formatNumber(value, maxFracDigits, withSuffix)

    /** Formats with two fraction digits; the "k" suffix is appended unless bit 2 of [mask] is set. */
    fun formatNumberDefault(value: Long, mask: Int): String {
        // mask 4 keeps the "k" suffix and mask 6 drops it, because only the value-2 bit is tested.
        val withSuffix = (mask and 2) == 0
        return formatNumber(value, 2, withSuffix)
    }

    /**
     * Binds the charm badge drawable and text color for the given [level]:
     *   3, 2, 1 -> level badge image
     *   else -> default background
     */
    fun applyCharmBadge(backView: ImageView, tvCharmValueAnim: NumberAnimTextView, level: Long?) {
        when (level) {
            3L -> {
                // Level badges clear the background, and the default branch clears the image, so
                // no leftover badge from a previous bind stays visible. A null level takes the
                // default branch.
                backView.background = null
                backView.setImageResource(2131231869)
                tvCharmValueAnim.setTextColor(Color.parseColor("#322408"))
            }
            2L -> {
                backView.background = null
                backView.setImageResource(2131231868)
                tvCharmValueAnim.setTextColor(Color.parseColor("#031224"))
            }
            1L -> {
                backView.background = null
                backView.setImageResource(2131231867)
                tvCharmValueAnim.setTextColor(Color.parseColor("#272E07"))
            }
            else -> {
                backView.setImageDrawable(null)
                backView.setBackgroundResource(2131231283)
                tvCharmValueAnim.setTextColor(Color.parseColor("#FDFDFD"))
            }
        }
    }

    /**
     * Animates the charm value counter from [oldValue] -> [newValue].
     */
    fun animateCount(tvCharmValueAnim: NumberAnimTextView, oldValue: Long, newValue: Long) {
        tvCharmValueAnim.setEnableAnim(true)
        when {
            // Crossing 1000 from below sets the text once, with its own "k", instead of animating.
            // Above 1000 the numbers carry no suffix, and the widget's postfix adds "k".
            newValue >= 1000 -> {
                if (oldValue < 1000) {
                    tvCharmValueAnim.text = formatNumberDefault(newValue, 4)
                } else {
                    tvCharmValueAnim.setPostfixString("k")
                    tvCharmValueAnim.animateNumber(formatNumberDefault(oldValue, 6), formatNumberDefault(newValue, 6))
                }
            }
            else -> {
                tvCharmValueAnim.setPostfixString("")
                tvCharmValueAnim.animateNumber(oldValue.toString(), newValue.toString())
            }
        }
    }

    /** The seat grid's name for [setCount]: shows a seat's charm [score] without animation. */
    fun bindScore(scoreAnimView: NumberAnimTextView, score: Long) = setCount(scoreAnimView, score)

    /** The seat grid's name for [applyCharmBadge]: the charm badge and text colour for [level]. */
    fun bindLevel(backgroundView: ImageView, charmValueAnimView: NumberAnimTextView, level: Long?) =
        applyCharmBadge(backgroundView, charmValueAnimView, level)

    /** Sets the count without animation */
    fun setCount(tvCharmValueAnim: NumberAnimTextView, value: Long) {
        tvCharmValueAnim.setEnableAnim(false)
        when {
            // The "k" comes from the postfix, so the number string is formatted without it.
            value >= 1000 -> {
                tvCharmValueAnim.setPostfixString("k")
                tvCharmValueAnim.setNumberString(formatNumberDefault(value, 6))
            }
            else -> {
                tvCharmValueAnim.setPostfixString("")
                tvCharmValueAnim.setNumberString(value.toString())
            }
        }
    }
}

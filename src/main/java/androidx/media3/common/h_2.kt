package androidx.media3.common

import android.content.Context
import android.util.DisplayMetrics

/**
 * The app's small conversion helpers kept under this package name.
 */
object h_2 {

    /**
     * Converts [value] in dp to pixels: [densityDpi] over [baseDpi] times [value], plus [rounding]
     * (0.5 rounds to nearest once the caller truncates).
     */
    @JvmStatic
    fun e(densityDpi: Int, baseDpi: Int, value: Float, rounding: Float): Float =
        densityDpi.toFloat() / baseDpi * value + rounding

    /** The same [a] over [b] times [c] plus [d] for fractions (the loading ring's spin angle). */
    @JvmStatic
    fun e(a: Float, b: Float, c: Float, d: Float): Float = a / b * c + d

    /** The display metrics of [context]; [name] labels the argument in the null check. */
    @JvmStatic
    fun g(context: Context?, name: String): DisplayMetrics {
        checkNotNull(context) { "Parameter specified as non-null is null: $name" }
        return context.resources.displayMetrics
    }

    /** Formats [format] with the first [count] of [args]; [name] labels the result. */
    @JvmStatic
    fun o(args: Array<out Any?>, count: Int, format: String?, name: String): String =
        String.format(checkNotNull(format) { name }, *args.copyOf(count))

    /** [prefix] followed by [value], e.g. "+50". */
    @JvmStatic
    fun j(value: Any?, prefix: String): String = prefix + value

    /** [first] + [a] + [second] + [b] + [third]. */
    @JvmStatic
    fun r(a: Any?, first: String, second: String, b: Any?, third: String): String =
        StringBuilder().append(first).append(a).append(second).append(b).append(third).toString()

    /** Appends [a], [first], [b] and [second] to [sb]. */
    @JvmStatic
    fun x(sb: StringBuilder, a: Any?, first: String, b: Any?, second: String) {
        sb.append(a).append(first).append(b).append(second)
    }

    /** Appends [a], [text] and [b] to [sb]. */
    @JvmStatic
    fun y(sb: StringBuilder, a: Any?, text: String, b: Any?) {
        sb.append(a).append(text).append(b)
    }
}

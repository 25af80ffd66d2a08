package androidx.core.provider

import android.graphics.Typeface

/**
 * The outcome of a font request as the app hands it to a font callback: [a] the loaded typeface,
 * [b] the result code (0 when the font loaded, else the failure reason).
 */
class FontLoadResult(@JvmField val a: Typeface?, @JvmField val b: Int)

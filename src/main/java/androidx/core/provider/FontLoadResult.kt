package androidx.core.provider

import android.graphics.Typeface

/**
 * The outcome of a font request as the app hands it to a font callback: [typeface] the loaded typeface,
 * [resultCode] the result code (0 when the font loaded, else the failure reason).
 */
class FontLoadResult(@JvmField val typeface: Typeface?, @JvmField val resultCode: Int)

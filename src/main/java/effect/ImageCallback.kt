package effect

import android.graphics.Bitmap

/**
 * The answer to a YYEVA dynamic-image request: the loaded bitmap, or null when it could not be
 * loaded, with how it fits its frame.
 */
typealias ImageCallback = (Bitmap?, ImageCallbackArg?) -> Unit

/** How a YYEVA dynamic image fits its frame. */
typealias ImageCallbackArg = com.yy.yyeva.mix.EvaSrc.FitType

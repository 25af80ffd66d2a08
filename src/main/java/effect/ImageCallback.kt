package effect

import android.graphics.Bitmap
import com.yy.yyeva.mix.EvaSrc

/**
 * The answer to a YYEVA dynamic-image request: the loaded bitmap, or null when it could not be
 * loaded, with how it fits its frame.
 */
typealias ImageCallback = (Bitmap?, EvaSrc.FitType?) -> Unit

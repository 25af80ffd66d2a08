package chatstyle

import android.graphics.drawable.Drawable

/**
 * The chat list's look shared by its rows: the background, text colour and text size of the time
 * label. A null background or a zero colour or size keeps what the row's layout sets.
 */
class MessageStyle private constructor() {
    var timeBackground: Drawable? = null
    var timeTextColor: Int = 0
    var timeTextSize: Int = 0

    companion object {
        private val instance = MessageStyle()

        @JvmStatic
        fun getInstance(): MessageStyle = instance
    }
}

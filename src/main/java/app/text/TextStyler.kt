package app.text

import android.widget.TextView

/** Holds the text view ([view]) whose text a handler styles. */
class TextStyler(@JvmField val view: TextView)

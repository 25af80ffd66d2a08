package app.media.util

import android.view.View

/** A view found by a view path, with [viewMapKey], the chain of child positions that leads to it. */
class ViewMatch(val view: View, val viewMapKey: String)

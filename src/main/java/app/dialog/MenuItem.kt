/*
 * One menu row: text or a custom view, plus its click listener.
 */
package app.dialog

import android.view.View
import android.widget.LinearLayout

data class MenuItem(
    val content: String?,
    val itemView: View?,
    val listener: View.OnClickListener,
)

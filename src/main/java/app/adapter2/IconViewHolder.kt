package app.adapter2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the source list (MultiTypeAdapter type 0): an icon and the indicator shown under the
 * selected row. Both views are assigned by the adapter right after the holder is created.
 */
class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var icon: ImageView
    lateinit var indicator: View
}

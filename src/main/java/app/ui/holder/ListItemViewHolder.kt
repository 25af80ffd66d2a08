/*
 * Holds a list row whose item view is the binding's b field cast to LinearLayout, keeping the
 * optional adapter and binding.
 */
package app.ui.holder

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.MultiTypeAdapter
import com.google.firebase.messaging.q_2

class ListItemViewHolder(val content: MultiTypeAdapter?, val binding: q_2) : RecyclerView.ViewHolder(
    binding.b as LinearLayout
) {
}

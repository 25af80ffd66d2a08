/*
 * Keeps one row's image and text views from its binding, plus the adapter passed in, for later
 * binding.
 */
package app.room.convene

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prop.store.MultiTypeAdapter
import app.ui.binding.ImageTextBinding

class ConveneViewHolder(
    val adapter: MultiTypeAdapter,
    binding: ImageTextBinding
) : RecyclerView.ViewHolder(binding.root) {
    val icon: ImageView = binding.image
    val text: TextView = binding.text
}

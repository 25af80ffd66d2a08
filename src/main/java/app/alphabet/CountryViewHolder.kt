/*
 * Holds the image and text views of one list row, taken from an ImageTextBinding so a row adapter
 * can fill them directly.
 */
package app.alphabet

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding

class CountryViewHolder(binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon: ImageView

    val name: TextView

    init {
        this.icon = binding.image
        this.name = binding.text
    }
}

/*
 * Keeps a picture card's image view and label so an adapter can bind them directly.
 */
package photos

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardBinding
import com.telvilia.widget.widget.view.VImageView

class PictureViewHolder(binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
    val photoView: VImageView = binding.icon
    val reviewText: TextView = binding.label
}

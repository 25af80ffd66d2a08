package app.photos.picture

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.items.PictureItemBinding
import com.telvilia.widget.widget.view.VImageView

/** A picture of the profile picture grid with its review status label (MultiTypeAdapter type 5). */
class PictureViewHolder(binding: PictureItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
    val imageView: VImageView = binding.imageView
    val statusText: TextView = binding.statusView
}

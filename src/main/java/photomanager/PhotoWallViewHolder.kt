package photomanager

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.items.PhotoWallItemBinding
import com.telvilia.widget.widget.view.VImageView

/** A photo of the photo wall manager, with its review label and delete icon (MultiTypeAdapter type 6). */
class PhotoWallViewHolder(binding: PhotoWallItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
    val photoImage: VImageView = binding.imageView
    val reviewText: TextView = binding.statusView
    val deleteIcon: ImageView = binding.deleteView
}

package app.layout2

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActionDispatcher
import com.telvilia.widget.widget.view.VImageView

/**
 * The root must be a FrameLayout and the medal view a VImageView, or construction throws.
 */
class MedalViewHolder (binding: ActionDispatcher) : RecyclerView.ViewHolder(binding.target as FrameLayout) {
    val medal: VImageView = binding.extra as VImageView
    val levelMedal: ImageView = binding.data as ImageView
}

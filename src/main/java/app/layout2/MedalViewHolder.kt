package app.layout2

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActionDispatcher
import com.telvilia.widget.widget.view.VImageView

/**
 * The root must be a FrameLayout and secondView a VImageView, or construction throws.
 */
class MedalViewHolder (binding: ActionDispatcher) : RecyclerView.ViewHolder(binding.rootView as FrameLayout) {
    val medal: VImageView = binding.secondView as VImageView
    val levelMedal: ImageView = binding.firstView as ImageView
}

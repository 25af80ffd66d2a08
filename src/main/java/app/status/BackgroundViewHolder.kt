/*
 * Holds one grid cell for a RecyclerView and exposes its binding and its background image, cast to
 * VImageView.
 */
package app.status

import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView

class BackgroundViewHolder(
    val binding: e1_2,
) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {
    val backgroundImage: VImageView = binding.h as VImageView
}

/*
 * Row holder for a game item that exposes the binding's badge as bgImage and its photo as hotIcon.
 */
package app.gamematch

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarImageBinding
import com.telvilia.widget.widget.view.VImageView

class GameItemViewHolder constructor(
    binding: AvatarImageBinding,
) : RecyclerView.ViewHolder(binding.root) {

    val bgImage: VImageView = binding.badge
    val hotIcon: ImageView = binding.photo


}

package app.ui.dispatch2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CallbackAdapter
import com.telvilia.widget.widget.view.VAvatar

/**
 * Each cast assumes the binding was built from the avatar item layout; a different layout fails
 * with ClassCastException when the holder is created.
 */
class AvatarViewHolder(
    binding: CallbackAdapter,
) : RecyclerView.ViewHolder(binding.target as ConstraintLayout) {
    /**
     * Resolved once per holder so binding rows reuses the cast view.
     */
    val avatar = binding.delegate as VAvatar
}

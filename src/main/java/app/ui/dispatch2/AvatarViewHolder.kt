/*
 * Holds one avatar row for a RecyclerView, casting the binding's root to ConstraintLayout and its
 * avatar view to VAvatar once, when the holder is built.
 */
package app.ui.dispatch2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.visitor.RowVisitorRoomBinding
import com.telvilia.widget.widget.view.VAvatar

class AvatarViewHolder(
    binding: RowVisitorRoomBinding,
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
    val avatar = binding.avatar as VAvatar
}

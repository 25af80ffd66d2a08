/*
 * Caches the container and medal image views from an item binding so a RecyclerView adapter can
 * bind medal rows directly.
 */
package app.room.family

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFeePriceBinding
import com.telvilia.widget.widget.view.VImageView

class RoomMedalViewHolder(binding: ItemFeePriceBinding) : RecyclerView.ViewHolder(binding.b) {
    val container: ConstraintLayout = binding.c
    val medalView: VImageView = binding.d
}

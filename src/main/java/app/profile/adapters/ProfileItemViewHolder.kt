/*
 * Holds a RecyclerView row built on a ConstraintLayout together with its ItemIconBinding, and adds
 * no behaviour.
 */
package app.profile.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ItemIconBinding

class ProfileItemViewHolder(itemView: ConstraintLayout, val binding: ItemIconBinding) : RecyclerView.ViewHolder(itemView) {
}

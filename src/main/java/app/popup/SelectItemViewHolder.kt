/*
 * Caches the row views of a PopupSelectItemBinding once, at construction, with the binding's root
 * as the item view. This lets the adapter fill each row directly, without looking views up again.
 * The MultiViewAdapter passed in is kept as the listener.
 */
package app.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import com.telvilia.widget.widget.view.VAvatar
import app.binding2.PopupSelectItemBinding

class SelectItemViewHolder(
    val listener: MultiViewAdapter,
    binding: PopupSelectItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val avatar: VAvatar = binding.vivAva
    val adminIndexText: TextView = binding.tvAdminIndex
    val indexText: TextView = binding.tvIndex
    val selectView: View = binding.vIsSelect
    val typeIcon: ImageView = binding.ivType
}

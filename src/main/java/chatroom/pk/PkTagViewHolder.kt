/*
 * Holds the single text view of a tag row in the PK list.
 */
package chatroom.pk

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding

class PkTagViewHolder(binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * 标签
     */
    val tagText: TextView = binding.textView
}

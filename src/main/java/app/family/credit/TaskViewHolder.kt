/*
 * Caches the views of one credit task row from an ItemCreditTaskBinding, covering the avatar, the
 * name, detail and credit texts, and the add control.
 */
package app.family.credit

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemCreditTaskBinding
import com.telvilia.widget.widget.view.VAvatar

class TaskViewHolder(binding: ItemCreditTaskBinding) : RecyclerView.ViewHolder(binding.rootView) {
    val avatar: VAvatar = binding.avatarMine
    val taskName: TextView = binding.tvTaskName
    val taskDetail: TextView = binding.tvTaskDetail
    val taskCredit: TextView = binding.tvTaskCredit
    val addButton: TextView = binding.tvAdd
}

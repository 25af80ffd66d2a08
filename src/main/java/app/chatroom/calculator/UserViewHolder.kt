/*
 * Maps an AvatarTextGroupBinding row to named user fields: textView3 holds the uid and textView2
 * the score, so field order differs from view numbering.
 */
package app.chatroom.calculator

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarTextGroupBinding
import com.telvilia.widget.widget.view.VAvatar

class UserViewHolder(binding: AvatarTextGroupBinding) : RecyclerView.ViewHolder(binding.root) {
    val avatar: VAvatar = binding.avatarView
    val nickname: TextView = binding.textView1
    val uid: TextView = binding.textView3
    val score: TextView = binding.textView2
}

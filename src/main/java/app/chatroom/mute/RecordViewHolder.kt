/*
 * Caches the row's avatar, nickname, remaining-time and settings views from the binding, and keeps
 * the adapter so that bound click handlers can reach its callbacks.
 */
package app.chatroom.mute

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FriendItemBinding
import com.telvilia.widget.widget.view.VAvatar

class RecordViewHolder(
    val adapter: RecordAdapter,
    binding: FriendItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    val avatar: VAvatar = binding.ava
    val nicknameView: TextView = binding.tvNickname
    val remainingView: TextView = binding.tvRemaining
    val settingsView: ImageView = binding.ivSet
}

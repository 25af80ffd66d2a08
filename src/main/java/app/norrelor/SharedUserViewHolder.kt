/*
 * Caches the avatar and nickname views of a shared-user list row, read once from an
 * OpeningAdComponent binding whose root becomes the item view. The UserItemListener is kept so row
 * code can reach it.
 */
package app.norrelor

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.UserItemListener
import app.opening.ads.OpeningAdComponent
import com.telvilia.widget.widget.view.VAvatar

class SharedUserViewHolder constructor(
    val listener: UserItemListener,
    binding: OpeningAdComponent,
) : RecyclerView.ViewHolder(binding.root) {
    val avatar: VAvatar = binding.avatar
    val nicknameText: TextView = binding.tvNickname
}

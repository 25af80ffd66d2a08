/*
 * Row holder for a user item that keeps its adapter and exposes the binding's avatar, name and
 * description views as avatar, nicknameText and shortIdText.
 */
package app.userlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.ui.binding.AvatarTextBinding
import com.telvilia.widget.widget.view.VAvatar

class UserItemViewHolder constructor(
    val adapter: MultiTypeAdapter,
    binding: AvatarTextBinding,
) : RecyclerView.ViewHolder(binding.root) {

    val avatar: VAvatar = binding.avatar
    val nicknameText: TextView = binding.nameText
    val shortIdText: TextView = binding.descText


}

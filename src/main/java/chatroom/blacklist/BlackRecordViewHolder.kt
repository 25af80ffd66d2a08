/*
 * Holds the views of one blacklist row, taken once from its view binding: avatar, name and short
 * id for the listed user, a second set with the Op suffix, and three time fields. It has no logic;
 * whoever binds the row fills these views.
 */
package chatroom.blacklist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import common.ItemBlackRecordBinding

class BlackRecordViewHolder(
    binding: ItemBlackRecordBinding
) : RecyclerView.ViewHolder(binding.root) {

    val avatarUser: VAvatar = binding.avatarUser
    val tvName: TextView = binding.tvName
    val tvShortIdUser: TextView = binding.tvShortIdUser

    val avatarOp: VAvatar = binding.avatarOp
    val tvNameOp: TextView = binding.tvNameOp
    val tvShortIdOp: TextView = binding.tvShortIdOp

    val tvBlackTime: TextView = binding.tvBlackTime
    val tvBlackDate: TextView = binding.tvBlackDate
    val tvBlackRemainTime: TextView = binding.tvBlackRemainTime
}

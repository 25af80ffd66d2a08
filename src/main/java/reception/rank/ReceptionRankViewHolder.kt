/*
 * Holds the row views of a reception rank item, cast once from a SharedBinding. It keeps the
 * owning adapter so binding code can read its backgroundUrl.
 */
package reception.rank

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.SharedBinding
import com.telvilia.chatroom.repository.room.proto.ReceptionGiftRankInfo
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class ReceptionRankViewHolder(val adapter: ReceptionRankAdapter, binding: SharedBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val rankNumberView = binding.tvRankNumber as TextView

    val avatarView = binding.avatarUser as VAvatar
    val nameView = binding.tvName as TextView
    val userLevelView = binding.ivUserLevelMember as ImageView
    val wealthLevelView = binding.ivWealthLevelMember as ImageView
    val medalsLayout = binding.llHonorIconsMember as LinearLayout
    val receiveCountView = binding.receiveCount as TextView
    val giftImageView = binding.vivIcon as VImageView

    /**
     * Only shows and styles the number; hiding it for other ranks is left to the adapter's reset.
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
     */
    fun showRankNumber(info: ReceptionGiftRankInfo, color: String) {
        rankNumberView.visibility = View.VISIBLE
        rankNumberView.text = info.rankNumber.toString()
        rankNumberView.setTextColor(Color.parseColor(color))
    }
}

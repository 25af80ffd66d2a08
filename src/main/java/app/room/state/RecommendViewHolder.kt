package app.room.state

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecommendFamilyItemBinding
import com.telvilia.widget.widget.view.VAvatar

/**
 * Typed views from RecommendFamilyItemBinding. Each cast throws when the holder is created if a view's
 * type in the layout differs.
 */
class RecommendViewHolder(viewBinding: RecommendFamilyItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root as ConstraintLayout) {
        val avatar: VAvatar = viewBinding.avatar as VAvatar
        val nameView: TextView = viewBinding.tvName as TextView
        val newBadge: TextView = viewBinding.tvNew as TextView
        val memberCountView: TextView = viewBinding.tvMemberNumber as TextView
        val joinButton: Button = viewBinding.btnJoin as Button
        val announcementView: TextView = viewBinding.tvAnnouncement as TextView
        val levelLogo: ImageView = viewBinding.ivFamilyLevelLogo as ImageView
    }

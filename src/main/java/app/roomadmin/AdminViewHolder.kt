package app.roomadmin

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.family.credit.MultiTypeAdapter
import app.ui.binding.PageFooterView
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar

/**
 * Exposes the row views up front so binding code avoids repeated lookups through the binding.
 */
class AdminViewHolder(val owner: MultiTypeAdapter?, binding: PageFooterView) : RecyclerView.ViewHolder(binding.root) {
    val avatarView: VAvatar = binding.avatar
    val nicknameView: MarqueeTextView = binding.tvNickname
    val opIconView: ImageView = binding.ivOp
    val genderIconView: ImageView = binding.ivGender
    val shortIdView: TextView = binding.tvShortId
    val superAdminView: TextView = binding.tvSuperAdmin
}

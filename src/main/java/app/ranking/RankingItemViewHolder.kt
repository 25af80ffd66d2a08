/*
 * Caches the views of one ranking row from MultiSeatLayoutBinding, so an adapter can fill the
 * avatar, name, rank, ids, value and honor icons without looking the views up each time it binds.
 */
package app.ranking

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiSeatLayoutBinding
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * Every property is read once from the binding when the holder is built. The holder's views
 * therefore stay fixed for as long as it is recycled.
 */
class RankingItemViewHolder(binding: MultiSeatLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val containerItem: ConstraintLayout = binding.containerItem
    val avatar: VAvatar = binding.ivAvatar
    val svgaRoomLive: SvgaImageViewRes = binding.svgaImageRoomLive
    val genderIcon: ImageView = binding.ivGender
    val nameText: MarqueeTextView = binding.tvName
    val rankNumberText: TextView = binding.tvRankNumber
    val shortIdText: TextView = binding.tvShortId
    val shortIdRoomText: TextView = binding.tvShortIdRoom
    val icon: ImageView = binding.icon
    val valueText: TextView = binding.tvValue
    val honorIconsLayout: LinearLayout = binding.llHonorIconsRanking
    val roomHonorIconsLayout: LinearLayout = binding.llRoomHonorIconsRanking
    val svipMedalView: VImageView = binding.vivSvipMedal
    val arisView: VImageView = binding.vivAris
    val uniqueIdLevelView: VImageView = binding.vivUniqueIdLevel
}

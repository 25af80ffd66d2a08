/*
 * Holds the views of one ranking row, taken once from the inflated binding. RankingAdapter can
 * then reset and fill them on every bind without looking them up again. Each field maps one-to-one
 * to a view in the binding, and the binding root becomes the item view.
 */
package app.family.ranking

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FamilyRankingItemBinding
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class RankingViewHolder(binding: FamilyRankingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val containerItem: ConstraintLayout = binding.containerItem
    val avatar: VAvatar = binding.ivAvatar
    val headWearIcon: ImageView = binding.ivHeadWear

    val nameText: TextView = binding.tvName
    val shortIdText: TextView = binding.tvShortId
    val rankNumberText: TextView = binding.tvRankNumber
    val valueText: TextView = binding.tvValue

    val honorIconsLayout: LinearLayout = binding.llHonorIcons
    val userLevelIcon: ImageView = binding.ivUserLevel
    val wealthLevelIcon: ImageView = binding.ivWealthLevel
    val genderIcon: ImageView = binding.ivGender

    /**
     * These three image views are loaded from a URI or a level and are cleared with a null URI
     * during the adapter's reset.
     */
    val svipMedalView: VImageView = binding.vivSvipMedal
    val sydatroMedalView: VImageView = binding.vivSydatroMedal
    val uniqueIdLevelView: VImageView = binding.vivUniqueIdLevel
}

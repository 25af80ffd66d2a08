/*
 * Caches the child views of one ranking row so binding code can reach them without repeated
 * lookups; each is taken from the ItemRankBinding once, when the holder is created.
 */
package app.state

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.binding2.ItemRankBinding

/**
 * Holds the views of one contribution ranking row.
 */
class RankItemViewHolder(binding: ItemRankBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Declared without initializers, so each must be assigned exactly once in the init block
     * below.
     */
    val arisView: VImageView
    val avatar: VAvatar
    val coinsText: TextView
    val containerItem: ConstraintLayout
    val genderIcon: ImageView
    val honorIconsLayout: LinearLayout
    val mysteriousUserText: TextView
    val nameText: TextView
    val rankNumberIcon: ImageView
    val rankNumberText: TextView
    val shortIdText: TextView
    val svipMedalView: VImageView
    val uniqueIdLevelView: VImageView

    /**
     * The casts narrow the binding's fields to the view types this holder exposes; a layout whose
     * view has a different type fails here with ClassCastException when the holder is built.
     */
    init {
        this.containerItem = binding.itemRankContainer as ConstraintLayout
        this.avatar = binding.itemRankAvatar as VAvatar
        this.genderIcon = binding.itemRankGenderImage
        this.nameText = binding.itemRankNameText as TextView
        this.rankNumberText = binding.itemRankNumText as TextView
        this.rankNumberIcon = binding.rankNumImage
        this.shortIdText = binding.itemRankShortidText as TextView
        this.coinsText = binding.itemRankCoinText as TextView
        this.honorIconsLayout = binding.itemRankHonorIcons as LinearLayout
        this.mysteriousUserText = binding.itemRankMysteriousText as TextView
        this.svipMedalView = binding.itemRankSvipMedal as VImageView
        this.uniqueIdLevelView = binding.itemRankUniqueidLevelImage as VImageView
        this.arisView = binding.itemRankArisImage as VImageView
    }
}

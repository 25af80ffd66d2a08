/*
 * Holds the views of one gift row, taken once from its ItemGiftBinding so the adapter can fill
 * them without repeated lookups, together with the download listener attached to the row.
 */
package chatroom.gift

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemGiftBinding
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.telvilia.widget.widget.textview.UnreadCountTextView
import com.telvilia.widget.widget.view.VImageView

class GiftItemViewHolder(binding: ItemGiftBinding) : RecyclerView.ViewHolder(binding.root) {

    val giftImage: VImageView = binding.ivGift
    val giftEffectImage: ImageView = binding.ivGiftEffect
    val giftName: TextView = binding.tvGiftName
    val giftPrice: TextView = binding.tvGiftPrice
    val itemContainer: ConstraintLayout = binding.containerGiftItem
    val starUserName: TextView = binding.tvGiftStarUserName
    val giftStarImage: ImageView = binding.ivGiftStar
    val activityFlagImage: VImageView = binding.vivGiftActivityFlag
    val giftCountView: UnreadCountTextView = binding.widgetGiftCount
    /**
     * GiftItemDownloadListener posts every progress, success and error task through this view, so
     * those tasks run on its UI thread.
     */
    val progressBar: ProgressBar = binding.progressBar
    val progressText: TextView = binding.tvProgress
    val sydatroSign: ImageView = binding.signSydatro
    val lockImage: ImageView = binding.ivLock
    val cpLevelText: TextView = binding.tvCpLevel
    val soundImage: ImageView = binding.ivSound
    val magicImage: ImageView = binding.ivMagic
    val dispelMagicImage: ImageView = binding.ivDispelMagic
    val namingGiftTag: TextView = binding.tvNamingGiftTag
    val newTagText: TextView = binding.tvNewTag
    val svipLevelImage: ImageView = binding.ivSvipLevel
    val blindBoxImage: ImageView = binding.ivBlindBox
    val cpCreateImage: ImageView = binding.ivCpCreate

    /**
     * The placeholder is set once per holder and is kept across rebinds until something replaces
     * it. The cast requires the image's hierarchy to be a Fresco GenericDraweeHierarchy.
     */
    init {
        (giftImage.hierarchy as GenericDraweeHierarchy).setPlaceholderImage(2131232081)
    }

    /**
     * The listener is null until assigned. Because a recycled holder keeps whatever listener was
     * last stored here, replace or clear it when the row is bound to another gift.
     */
    var downloadListener: GiftItemDownloadListener? = null
}

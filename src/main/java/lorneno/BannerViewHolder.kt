package lorneno

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import layouts.AvatarTextImagesBinding
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * LorneNo banner layout ViewHolder.
 */
class BannerViewHolder(binding: AvatarTextImagesBinding) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    /** The banner background picture. */
    val bannerBg: VImageView = binding.firstImage

    /** The sender's avatar. */
    val avatar: VAvatar = binding.avatar

    /** The game icon. */
    val gameIcon: VImageView = binding.secondImage

    /** The amount text. */
    val amount: TextView = binding.amountView

    /** The prize icon. */
    val prizeIcon: VImageView = binding.thirdImage
}

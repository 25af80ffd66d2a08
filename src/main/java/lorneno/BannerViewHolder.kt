package lorneno

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.effect.ActivityShareBinding
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * LorneNo banner layout ViewHolder.
 */
class BannerViewHolder(binding: ActivityShareBinding) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    /** The banner background picture. */
    val bannerBg: VImageView = binding.vivBannerBg as VImageView

    /** The sender's avatar. */
    val avatar: VAvatar = binding.avatarFrom as VAvatar

    /** The game icon. */
    val gameIcon: VImageView = binding.vivGameIcon as VImageView

    /** The amount text. */
    val amount: TextView = binding.tvAmount as TextView

    /** The prize icon. */
    val prizeIcon: VImageView = binding.vivPrizeIcon as VImageView
}

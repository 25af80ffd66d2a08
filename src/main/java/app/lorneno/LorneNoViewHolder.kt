/*
 * Holds typed references to one row's child views, cast from the fields of a VgoMediaPlayer, so
 * the adapter can bind without repeated lookups. Each cast throws if a field holds a view of
 * another type. Only the avatar receives the click listener passed in, which the adapter shares
 * across all rows.
 */
package app.lorneno

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.effect.VgoMediaPlayer
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class LorneNoViewHolder(
    binding: VgoMediaPlayer,
    li: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val avatar: VAvatar = binding.evaPlayer as VAvatar
    val nicknameView: MarqueeTextView = binding.currentUrl as MarqueeTextView
    val gameIconView: VImageView = binding.playListener as VImageView
    val countView: TextView = binding.tag as TextView
    val svipMedalView: VImageView = binding.evaAnimPlayerView as VImageView
    val sydatroView: VImageView = binding.normalPlayer as VImageView
    val wealthLevelView: ImageView = binding.defaultPlaybackType as ImageView
    val prizeView: VImageView = binding.activeDownload as VImageView

    init {
        avatar.setOnClickListener(li)
    }
}

/*
 * Holds direct references to one rank row's widgets. Each is read from a field of the
 * VgoMediaPlayer binding in init and cast to its widget type. A field holding another view type
 * makes construction throw ClassCastException.
 */
package app.treasurebox.rank

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.effect.VgoMediaPlayer
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * The binding's root must be a ConstraintLayout; it becomes the holder's itemView.
 */
class UserRankViewHolder(binding: VgoMediaPlayer) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val container: ConstraintLayout
    val avatar: VAvatar
    val countryIcon: VImageView
    val nameText: TextView
    val rankNumberText: TextView
    val rankNumberIcon: ImageView
    val shortIdText: TextView
    val coinsText: TextView
    val honorIconsLayout: LinearLayout

    init {
        container = binding.normalPlayerView as ConstraintLayout
        rankNumberText = binding.evaPlayer as TextView
        rankNumberIcon = binding.tag as ImageView
        avatar = binding.evaAnimPlayerView as VAvatar
        nameText = binding.playListener as TextView
        shortIdText = binding.activeDownload as TextView
        coinsText = binding.normalPlayer as TextView
        countryIcon = binding.defaultPlaybackType as VImageView
        honorIconsLayout = binding.currentUrl as LinearLayout
    }
}

package app.livedata

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.effect.ActivityShareBinding
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.view.VImageView

/**
 * Holds the views of one user cell, cast from the generic binding fields to the types the adapter
 * uses.
 */
class UserViewHolder(userItemBinding: ActivityShareBinding) :
    RecyclerView.ViewHolder(userItemBinding.root as ConstraintLayout) {

    val faceImage: VImageView = userItemBinding.face as VImageView

    val nicknameView: TextView = userItemBinding.nickname as TextView

    val svgaContainer: FrameLayout = userItemBinding.svgaView as FrameLayout

    /**
     * Plays the live animation when the user is in a room; cleared otherwise so recycled cells
     * stop animating.
     */
    val roomLiveSvga: SvgaImageViewRes = userItemBinding.liveSvga as SvgaImageViewRes

    val genderIcon: ImageView = userItemBinding.gender as ImageView
}

/*
 * Holds the five views of one user row, taken from an ActivityShareBinding. The binding's first
 * entry becomes the item view, and the second to sixth entries are cast to the face, gender,
 * animation, container and nickname views that UserListAdapter fills. Each cast throws if the
 * binding holds a different type.
 */
package app.livedata

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.effect.ActivityShareBinding
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.view.VImageView

class UserViewHolder(userItemBinding: ActivityShareBinding) :
    RecyclerView.ViewHolder(userItemBinding.first as ConstraintLayout) {

    val faceImage: VImageView = userItemBinding.second as VImageView

    val nicknameView: TextView = userItemBinding.sixth as TextView

    val svgaContainer: FrameLayout = userItemBinding.fifth as FrameLayout

    val roomLiveSvga: SvgaImageViewRes = userItemBinding.fourth as SvgaImageViewRes

    val genderIcon: ImageView = userItemBinding.third as ImageView
}

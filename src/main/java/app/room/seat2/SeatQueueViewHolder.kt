package app.room.seat2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.family.credit.MultiTypeAdapter
import app.ui.binding.MultiVariantViewBinding
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * Holds typed references to the row's views so binding does not look them up again; each cast
 * fails at construction if the layout's view types differ.
 */
class SeatQueueViewHolder(val adapter: MultiTypeAdapter, binding: MultiVariantViewBinding) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout) {
    val sortView: TextView
    val avatarView: VAvatar
    val avatarRing: View
    val nicknameView: TextView
    val shortIdView: TextView
    val genderView: ImageView
    val operateLayout: LinearLayout
    val removeView: TextView
    val passView: TextView
    val memberLevelView: VImageView
    val userLevelView: ImageView
    val wealthLevelView: ImageView
    val arisView: VImageView

    init {
        this.sortView = binding.actionView as TextView
        // The binding's generic slot names do not match their roles here; this mapping defines
        // which view each field refers to.
        this.avatarView = binding.footerView as VAvatar
        this.avatarRing = binding.secondaryView
        this.nicknameView = binding.titleView as TextView
        this.shortIdView = binding.infoView as TextView
        this.genderView = binding.badgeImage
        this.operateLayout = binding.leadingView as LinearLayout
        this.removeView = binding.detailView as TextView
        this.passView = binding.subtitleView as TextView
        this.memberLevelView = binding.overlayView as VImageView
        this.userLevelView = binding.iconImage
        this.wealthLevelView = binding.primaryImage
        this.arisView = binding.extraView as VImageView
    }
}

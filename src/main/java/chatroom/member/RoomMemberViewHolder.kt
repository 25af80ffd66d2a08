/*
 * Caches typed references to the views of one room member row so that binding code need not look
 * them up again. The init block maps the generic binding slots to role-named fields; for example,
 * secondaryView becomes avatarView and detailView becomes manageView.
 */
package chatroom.member

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.ui.binding.MultiVariantViewBinding

/**
 * The binding's root must be a ConstraintLayout; it becomes the holder's itemView.
 */
class RoomMemberViewHolder(binding: MultiVariantViewBinding) : RecyclerView.ViewHolder(
    binding.rootLayout as ConstraintLayout
) {
    val avatarView: VAvatar
    val nameView: TextView
    val containerView: ConstraintLayout
    val userLevelView: ImageView
    val wealthLevelView: ImageView
    val honorIconsLayout: LinearLayout
    val identityView: ImageView
    val extraInfoLayout: RelativeLayout
    val latestContributeView: TextView
    val lastEnterDateView: TextView
    val roomLevelView: VImageView
    val svipMedalView: VImageView
    val manageView: TextView

    /**
     * Each slot is cast to its widget type here, so a layout whose views have other types fails
     * with ClassCastException as soon as a holder is created, not later at bind time. iconImage,
     * primaryImage and badgeImage are assigned without a cast.
     */
    init {
        val secondaryView = binding.secondaryView
        this.avatarView = secondaryView as VAvatar
        val infoView = binding.infoView
        this.nameView = infoView as TextView
        this.containerView = binding.actionView as ConstraintLayout
        val iconImage = binding.iconImage
        this.userLevelView = iconImage
        val primaryImage = binding.primaryImage
        this.wealthLevelView = primaryImage
        this.honorIconsLayout =
            binding.leadingView as LinearLayout
        val badgeImage = binding.badgeImage
        this.identityView = badgeImage
        this.extraInfoLayout = binding.overlayView as RelativeLayout
        val subtitleView = binding.subtitleView
        this.latestContributeView = subtitleView as TextView
        val titleView = binding.titleView
        this.lastEnterDateView = titleView as TextView
        val extraView = binding.extraView
        this.roomLevelView = extraView as VImageView
        val footerView = binding.footerView
        this.svipMedalView = footerView as VImageView
        val detailView = binding.detailView
        this.manageView = detailView as TextView
    }
}

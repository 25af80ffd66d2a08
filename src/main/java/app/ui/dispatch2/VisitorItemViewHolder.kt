/*
 * Caches the views of one visitor row for a RecyclerView, taking each from a generic binding and
 * casting most to the type the row needs. All casts run once in the constructor, so a layout whose
 * views don't match these types fails with a ClassCastException as soon as the holder is built.
 */
package app.ui.dispatch2

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiVariantViewBinding
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class VisitorItemViewHolder(
    binding: MultiVariantViewBinding,
) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout) {

    val container = binding.secondaryView as ConstraintLayout

    val avatar = binding.footerView as VAvatar

    /**
     * Left uncast, as are the two level icons and the divider.
     */
    val genderIcon = binding.badgeImage

    val nameText = binding.detailView as TextView

    val visitTimesText = binding.infoView as TextView

    val latestVisitDateText = binding.subtitleView as TextView

    val sydatroMedal = binding.extraView as VImageView

    val bioText = binding.titleView as TextView

    val userLevelIcon = binding.iconImage

    val wealthLevelIcon = binding.primaryImage

    val honorIcons = binding.leadingView as LinearLayout

    val svipMedal = binding.overlayView as VImageView

    val divider = binding.actionView
}

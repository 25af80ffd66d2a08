/*
 * Holds a prop row's views, giving the generic binding's fields the names the prop list uses.
 */
package app.prop.store

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiVariantViewBinding
import com.telvilia.widget.widget.view.VImageView

/**
 * The row's root is the binding's leading view, which must be a LinearLayout for the cast to pass;
 * each property below casts its binding field the same way.
 */
class PropViewHolder(val binding: MultiVariantViewBinding) :
    RecyclerView.ViewHolder(binding.leadingView as LinearLayout) {
    val backgroundImage = binding.footerView as VImageView
    /**
     * deleteCover is a ConstraintLayout taken from the binding's root layout, which is not the row
     * root.
     */
    val deleteCover = binding.rootLayout as ConstraintLayout
    val leftTimeText = binding.subtitleView as TextView
    val useButton = binding.overlayView as TextView
    val cancelButton = binding.titleView as TextView
    val renewButton = binding.actionView as TextView
    val reviewingText = binding.extraView as TextView
    val refusedText = binding.infoView as TextView
    /**
     * The delete icon, expand and play images are typed ImageView fields in the binding and need
     * no cast.
     */
    val deleteIcon: ImageView = binding.badgeImage

    /** The entry to the user's bag, shown on the default custom background instead of the controls. */
    val llMyBag = binding.secondaryView as LinearLayout
    val ivExpand: ImageView = binding.primaryImage
    val ivPlay: ImageView = binding.iconImage
    val tvMineEntryDesc = binding.detailView as TextView
}

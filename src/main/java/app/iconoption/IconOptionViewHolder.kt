package app.iconoption

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.binding1.IconItemBinding

/**
 * A row of the price tiers (MultiTypeAdapter type 1): the tier's icon, highlighted by the adapter
 * when it is the selected tier.
 */
class IconOptionViewHolder(val adapter: MultiTypeAdapter, binding: IconItemBinding) :
    RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
    val icon: ImageView = binding.iconView
}

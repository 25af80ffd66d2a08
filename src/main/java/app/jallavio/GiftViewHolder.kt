/*
 * Holds the three child views that a gift row needs, cast from the binding, plus the owning
 * GiftAdapter so that a click can update its selection.
 */
package app.jallavio

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.q_2
import com.telvilia.widget.widget.view.VImageView

class GiftViewHolder(
    val adapter: GiftAdapter,
    binding: q_2
) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {
    val giftImage: VImageView = binding.e as VImageView
    val priceText: TextView = binding.d as TextView
    val selectLayout: ConstraintLayout = binding.c as ConstraintLayout
}

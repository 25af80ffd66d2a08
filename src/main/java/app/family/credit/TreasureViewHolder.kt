/*
 * Holds one treasure row, exposing its ImageView and keeping the adapter passed in; the binding's
 * owner must be a ConstraintLayout.
 */
package app.family.credit

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.layout.TreasureBinding

class TreasureViewHolder(val adapter: MultiTypeAdapter, binding: TreasureBinding) : RecyclerView.ViewHolder(binding.owner as ConstraintLayout) {

    val treasure: ImageView = binding.ivTreasure as ImageView
}

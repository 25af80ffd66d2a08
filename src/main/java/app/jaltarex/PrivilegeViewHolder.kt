/*
 * Keeps typed references to one privilege cell's container, price text and original-price text,
 * cast once from the binding so the adapter can fill them.
 */
package app.jaltarex

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.firebase.messaging.q_2

class PrivilegeViewHolder(binding: q_2) :
    RecyclerView.ViewHolder(binding.b as ConstraintLayout) {
    val container: ConstraintLayout = binding.c as ConstraintLayout
    val priceText: TextView = binding.e as TextView
    val originPriceText: TextView = binding.d as TextView
}

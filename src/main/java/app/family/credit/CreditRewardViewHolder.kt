/*
 * Holds the container, icon, price text and button of one reward item binding, so an adapter can
 * fill them without looking the views up again.
 */
package app.family.credit

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.credit.CreditRewardItemBinding

class CreditRewardViewHolder(binding: CreditRewardItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val root: ConstraintLayout = binding.layoutContainer

    val icon: ImageView = binding.iconView

    val priceText: TextView = binding.priceView

    val button: Button = binding.button
}

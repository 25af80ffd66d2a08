package app.family.credit

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import animation.BannerBinding

/**
 * Holds views of one reward cell, looked up once from its binding.
 */
class CreditRewardViewHolder(binding: BannerBinding) : RecyclerView.ViewHolder(binding.root) {
    val root: ConstraintLayout = binding.clRoot

    val icon: ImageView = binding.iv

    val priceText: TextView = binding.tvPrice

    val button: Button = binding.btn
}

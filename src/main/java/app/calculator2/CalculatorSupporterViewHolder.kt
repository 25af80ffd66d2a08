/*
 * Holds the views of one supporter row, taken from the row binding, so the adapter can fill them
 * without looking them up again.
 */
package app.calculator2

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.binding2.ItemCalculatorSupporterBinding
import com.telvilia.widget.widget.view.VAvatar

/**
 * Keeps the adapter that created it; each field is cast to its widget type.
 */
class CalculatorSupporterViewHolder(val adapter: MultiTypeAdapter, binding: ItemCalculatorSupporterBinding) : RecyclerView.ViewHolder(binding.root) {
    val avatarView = binding.ivAvatar as VAvatar
    val nameView = binding.tvName as TextView
    val rankView = binding.tvRankNumber as TextView
    val rankIconView = binding.ivRankNumberIcon as ImageView
    val coinsView = binding.tvCoins as TextView
}

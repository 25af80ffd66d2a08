package zaltatra

import app.ui.binding.ThreeTextBinding
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView
import room.search.MedalMountAdapter

/**
 * Holds the views of one reception task row; owner is the adapter that created it.
 */
class ReceptionTaskViewHolder(val owner: MedalMountAdapter, binding: ThreeTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val icon: VImageView = binding.vivIcon

    val desc: TextView = binding.desc

    val getButton: TextView = binding.tvGet

    val countView: TextView = binding.count
}

/*
 * Row holder for ListAdapter: the root and each child view are taken from the binding's fields by
 * cast. The adapter is kept so that click handlers built during binding can reach its onMoreClick.
 */
package app.launch

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView

class RoomIdentityViewHolder(
    val adapter: ListAdapter,
    binding: e1_2
) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {

    val faceImage: VImageView = binding.h as VImageView
    val nameText: TextView = binding.g as TextView
    val idText: TextView = binding.f as TextView
    val background: View = binding.d as View
    val identityText: TextView = binding.e as TextView
    val moreIcon: ImageView = binding.c as ImageView

}

/*
 * Holds one recommended-user row's views, taken from the binding built in
 * RecommendPropAdapter.onCreateViewHolder, plus the adapter, through which onBindViewHolder reads
 * the cached button size.
 */
package app.ui.follow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar

class RecommendUserViewHolder(
    val adapter: RecommendPropAdapter,
    binding: e1_2,
) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {
    /**
     * Each cast throws at construction if the binding field holds another type.
     */
    val ring: View = binding.c as View
    val tagImage: ImageView = binding.g as ImageView
    val avatar: VAvatar = binding.e as VAvatar
    val nickname: TextView = binding.h as TextView
    val followButton: TextView = binding.d as TextView
    val doneImage: ImageView = binding.f as ImageView
}

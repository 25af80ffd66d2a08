/*
 * Row holder whose item view is the single-image binding's root; it also keeps an optional adapter
 * reference.
 */
package app.eventcenter

import androidx.recyclerview.widget.RecyclerView
import app.adapter3.MultiTypeAdapter
import app.binding2.SingleImageBinding

class BannerItemViewHolder(
    val callback: MultiTypeAdapter?,
    val binding: SingleImageBinding,
) : RecyclerView.ViewHolder(binding.rootView) {
}

/*
 * Holds an OpeningAdComponent binding for a RecyclerView, using its primary view, cast to
 * RelativeLayout, as the item view.
 */
package unnamed

import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.opening.ads.OpeningAdComponent

class BindingViewHolder(val binding: OpeningAdComponent) : RecyclerView.ViewHolder(binding.primary as RelativeLayout) {
    companion object {

        const val VIEW_TYPE = 0
    }
}

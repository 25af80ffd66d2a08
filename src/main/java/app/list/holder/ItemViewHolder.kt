/*
 * RecyclerView view holder that wraps an OpeningAdComponent's root view and keeps both that
 * binding and the given MultiTypeAdapter for later use.
 */
package app.list.holder

import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.opening.ads.OpeningAdComponent

class ItemViewHolder(
    presenter: MultiTypeAdapter,
    binding: OpeningAdComponent,
) : RecyclerView.ViewHolder(binding.root) {

    val presenter: MultiTypeAdapter
    val binding: OpeningAdComponent

    init {
        this.presenter = presenter
        this.binding = binding
    }
}

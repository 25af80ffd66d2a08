/*
 * Holds one item's BannerBinding and an optional adapter, adding no behavior.
 */
package dorvolia

import androidx.recyclerview.widget.RecyclerView
import animation.BannerBinding
import app.alphabet.MultiTypeAdapter

class MedalViewHolder(val adapter: MultiTypeAdapter?, val binding: BannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

}

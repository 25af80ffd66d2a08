/*
 * Holds one BannerBinding row whose root, cast to ConstraintLayout, becomes the item view, plus
 * its own nested MultiTypeAdapter and an optional GridSpacingDecoration.
 */
package mibelio

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import animation.BannerBinding
import app.adapter2.MultiTypeAdapter
import app.mibelio.PrinoLiaAdapter
import app.widget.GridSpacingDecoration

class PrinoLiaItemViewHolder(val owner: PrinoLiaAdapter?, val binding: BannerBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    var header: GridSpacingDecoration? = null

    val cache = MultiTypeAdapter(23)

}

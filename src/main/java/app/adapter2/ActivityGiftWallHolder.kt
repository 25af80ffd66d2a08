package app.adapter2

import adapter.GiftSummaryAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding3.PrinoLiaItemBinding
import app.widget.GridSpacingDecoration

/**
 * A row of the activity gift walls (MultiTypeAdapter type 3): the activity's title, "new" tag and
 * dates, and its own grid of the activity's gifts. The grid's spacing is added once per holder and
 * kept in [decoration].
 */
class ActivityGiftWallHolder(val adapter: MultiTypeAdapter, val binding: PrinoLiaItemBinding) :
    RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    /** The grid of this row's gifts; a tap goes to the wall's click callback. */
    val giftAdapter: GiftSummaryAdapter = GiftSummaryAdapter(26)

    var decoration: GridSpacingDecoration? = null
}

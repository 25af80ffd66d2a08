package app.prop.recycler

import app.ui.binding.ItemPropBinding
import app.ui.binding.ItemPropGridBinding
import com.telvilia.appbase.repository.prop.proto.UserPropItem

/**
 * A prop shown as a grid cell (prop types 5 and 1000003): the cell holds the views of a prop row,
 * so it is filled and cleared the way [PropViewHolder] fills a row.
 */
class PropViewHolderVertical(
    adapter: PropAdapter,
    binding: ItemPropGridBinding,
) : BasePropViewHolder(binding.root) {

    private val row = PropViewHolder(adapter, ItemPropBinding.bind(binding.root))

    override fun bind(item: UserPropItem) {
        row.bind(item)
    }

    override fun reset() {
        row.reset()
    }
}

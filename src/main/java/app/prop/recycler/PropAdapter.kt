package app.prop.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.prop.recycler.PropDiffCallback as DiffCallback
import app.ui.binding.MultiSeatLayoutBinding
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.selmeria.module.common.SvgaNetView
import login2.CaptchaResultCallback

/**
 * type picks the row layout for the whole adapter, not per item.
 */
class PropAdapter(val type: Int) :
    ListAdapter<UserPropItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items match by id and contents compare by equality, so an item whose fields change
         * under the same id is rebound by the diff.
         */
        val DIFF_CALLBACK =
            DiffCallback(areItemsTheSame = { old, new -> old.id == new.id },
                areContentsTheSame = { old, new -> old == new })

        /**
         * Refreshes the old and new selected rows; indexOf returns -1 when the item is absent from
         * currentList.
         */
        fun selectProp(adapter: PropAdapter, item: UserPropItem) {
            with(adapter) {
                val list = this.currentList
                list.find { it.id == selectedId }?.let { list.indexOf(it) }
                    ?.let { notifyItemChanged(it) }
                notifyItemChanged(list.indexOf(item))
                selectedId = item.id
            }
        }
    }

    var selectedId: Long? = null

    /** Marks [item] as the picked prop and redraws the rows whose mark changed. */
    fun selectProp(item: UserPropItem) = selectProp(this, item)

    var listener: CaptchaResultCallback? = null

    /**
     * Stops the SVGA animation when a row leaves the screen; the cast throws for holders not
     * derived from BasePropViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BasePropViewHolder).apply {
            if (holder is PropListItemViewHolder) {
                (holder.binding.headWearSvga as SvgaNetView).clearSvga()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as BasePropViewHolder) {
            this.reset()
            this.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            5, 1000003 -> {
                PropViewHolderVertical(
                    this,
                    app.ui.binding.ItemPropGridBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                PropListItemViewHolder(
                    this,
                    MultiSeatLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}

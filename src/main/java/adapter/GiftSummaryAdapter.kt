package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import listener.ItemClickWrapper

/**
 * A grid of received gifts: each cell shows the gift's icon, its name and how many were received, and a tap goes to
 * [itemClickListener]. [kind] tells which screen shows it (26: a section of the gift wall).
 */
class GiftSummaryAdapter(val kind: Int) : RecyclerView.Adapter<GiftSummaryAdapter.GiftSummaryHolder>() {

    /** The gifts shown, in the order the server sent them. */
    val gifts = ArrayList<ReceivedGiftSummary>()

    var itemClickListener: ItemClickWrapper? = null

    /** Shows [list] in place of the current gifts; null shows none. */
    fun setData(list: List<ReceivedGiftSummary>?) {
        gifts.clear()
        if (list != null) gifts.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftSummaryHolder =
        GiftSummaryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_summary, parent, false))

    override fun onBindViewHolder(holder: GiftSummaryHolder, position: Int) {
        val gift = gifts[position]
        holder.icon.loadWhenAttached(gift.giftIconUrl, false, true)
        holder.name.text = gift.giftName
        holder.count.text = "x${gift.quantity}"
        holder.itemView.setOnClickListener { view -> itemClickListener?.onItemClick(gift, view) }
    }

    class GiftSummaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: VImageView = itemView.findViewById(R.id.gift_summary_icon)
        val name: TextView = itemView.findViewById(R.id.gift_summary_name)
        val count: TextView = itemView.findViewById(R.id.gift_summary_count)
    }
}

/*
 * Shows games of either kind, MultiGame or WebGame, through a single row layout. Callers replace
 * the whole list with setItems, which redraws every row. Binding first clears the recycled row,
 * then fills it from the item and routes taps to onItemClick.
 */
package app.game.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FriendItemBinding
import app.view.setOnSafeClickListener

class GameListAdapter : RecyclerView.Adapter<GameItemViewHolder>() {

    private val items = mutableListOf<AppContextHolder>()
    /**
     * Read when a row is tapped, not when it is bound, so a handler set later still applies; while
     * it is null, taps do nothing.
     */
    var onItemClick: ((AppContextHolder) -> Unit)? = null

    fun setItems(group: List<AppContextHolder>) {
        items.clear();
        items.addAll(group);
        // The list is replaced wholesale with no diffing, so every row is redrawn.
        notifyDataSetChanged();
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GameItemViewHolder, position: Int) {
        // Clears what the row's previous item left behind, so an item of any other kind shows as
        // blank and cannot be clicked.
        holder.icon.setImageURI(null as String?);
        holder.name.text = null;
        holder.newBadge.visibility = View.GONE;
        holder.container.setOnClickListener(null)
        when (val item = items[position]) {
            is MultiGame -> {
                holder.icon.setImageURI(item.iconUrl);
                holder.name.text = item.title
                if (item.new) {
                    holder.newBadge.visibility = View.VISIBLE
                }
                // The item captured here is the one this row was bound to, so after rebinding the
                // new listener replaces it.
                holder.container.setOnSafeClickListener {
                    holder.adapter.onItemClick?.invoke(item)
                }
            }

            is WebGame -> {
                holder.icon.setImageURI(item.iconUrl);
                holder.name.text = item.name
                holder.container.setOnSafeClickListener {
                    holder.adapter.onItemClick?.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
        val binding = FriendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameItemViewHolder(this, binding)
    }


}

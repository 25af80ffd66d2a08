/*
 * Holds the views of one game row from FriendItemBinding so the adapter can rebind them on
 * recycling, and keeps the owning adapter so taps reach its current onItemClick.
 */
package app.game.select

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VImageView
import app.ui.binding.FriendItemBinding

class GameItemViewHolder(
    val adapter: GameListAdapter,
    binding: FriendItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val icon: VImageView = binding.vivGameIcon
    val name: MarqueeTextView = binding.tvGameName
    /**
     * Hidden on each bind and shown only for a MultiGame flagged new.
     */
    val newBadge: TextView = binding.tvNew
    val container: ConstraintLayout = binding.containerGameItem

}

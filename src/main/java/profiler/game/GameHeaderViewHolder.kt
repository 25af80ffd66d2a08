/*
 * Holds the add-game header row together with the adapter whose flags and click routing its
 * binding uses.
 */
package profiler.game

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CallbackAdapter

class GameHeaderViewHolder(
    val adapter: UserGameHorizontalAdapter,
    val binding: CallbackAdapter
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)

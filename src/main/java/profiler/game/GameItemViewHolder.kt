/*
 * Holds one game row binding, along with the adapter whose listener receives that row's clicks.
 */
package profiler.game

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CrashlyticsSettings

class GameItemViewHolder(
    val adapter: UserGameHorizontalAdapter,
    val binding: CrashlyticsSettings
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)

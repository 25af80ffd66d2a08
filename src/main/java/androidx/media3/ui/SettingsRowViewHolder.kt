package androidx.media3.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the player controls' settings list: the main text [mainText], the sub-text
 * [subText] and the icon [icon]; [owner] is the control view the list belongs to.
 */
class SettingsRowViewHolder(val owner: PlayerControlsView, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mainText: TextView = itemView.findViewById(R.id.exo_main_text)
    val subText: TextView = itemView.findViewById(R.id.exo_sub_text)
    val icon: ImageView = itemView.findViewById(R.id.exo_icon)

    /** The row's position in its list (0 playback speed, 1 audio track). */
    fun rowPosition(): Int = bindingAdapterPosition
}

package androidx.media3.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the player controls' settings list: the main text [u], the sub-text
 * [v] and the icon [w]; [owner] is the control view the list belongs to.
 */
class SettingsRowViewHolder(val owner: PlayerControlsView, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val u: TextView = itemView.findViewById(R.id.exo_main_text)
    val v: TextView = itemView.findViewById(R.id.exo_sub_text)
    val w: ImageView = itemView.findViewById(R.id.exo_icon)

    /** The control view the list belongs to. */
    val x: PlayerControlsView get() = owner

    /** The row's position in its list (0 playback speed, 1 audio track). */
    fun c(): Int = bindingAdapterPosition
}

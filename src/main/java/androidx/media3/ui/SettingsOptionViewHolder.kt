package androidx.media3.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the player controls' settings sub-list, e.g. a playback speed: the
 * option text [textView] and the check mark [checkView] shown on the selected row.
 */
class SettingsOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.exo_text)
    val checkView: View = itemView.findViewById(R.id.exo_check)
}

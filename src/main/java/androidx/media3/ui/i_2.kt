package androidx.media3.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the player controls' settings sub-list (scrambled name), e.g. a playback speed: the
 * option text [u] and the check mark [v] shown on the selected row.
 */
class i_2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val u: TextView = itemView.findViewById(R.id.exo_text)
    val v: View = itemView.findViewById(R.id.exo_check)
}

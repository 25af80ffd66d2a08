package pickerholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the media picker's album list (prop-store MultiTypeAdapter variant 5): the album's cover
 * ([icon]), its name and count ([nameText]) and the mark of an album holding picked media
 * ([levelText]). The adapter sets the views after inflating the row.
 */
class RoomMemberHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var icon: ImageView
    lateinit var nameText: TextView
    lateinit var levelText: TextView
}

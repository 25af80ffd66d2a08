package app.weldanex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.appbase.repository.rank.proto.WeldaNexCarouselData

/**
 * Base for honor wall carousel rows; each row fills itself from one WeldaNexCarouselData and
 * clears itself again so a recycled view shows nothing stale.
 */
abstract class WeldaNexViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(data: WeldaNexCarouselData?)

    abstract fun unbind()
}

/*
 * Base for the rank banner holders: bind fills views from a nullable top-three list, and recycle
 * resets them.
 */
package app.home.roomlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.appbase.repository.banner.proto.RankTop3

abstract class RankViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(items: List<RankTop3>?)

    abstract fun recycle()
}

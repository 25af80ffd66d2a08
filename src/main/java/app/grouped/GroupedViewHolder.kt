package app.grouped

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base holder of the grouped comment list: every row (parent comment, reply, group footer and the
 * paging footer) is one of these.
 */
open class GroupedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

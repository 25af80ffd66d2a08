package app.relation.ui

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.MultiActionHolder
import app.prop.store.MultiTypeAdapter

/**
 * The holder's root is the binding owner cast to FrameLayout; any other owner type throws here.
 */
class RelationViewHolder(
    val adapter: MultiTypeAdapter,
    val binding: MultiActionHolder
) : RecyclerView.ViewHolder(binding.owner as FrameLayout)

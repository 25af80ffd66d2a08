/*
 * Holds a card binding and its adapter; the binding's owner must be a FrameLayout.
 */
package app.confirm

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.MultiActionHolder

class RelationCardViewHolder(
    val adapter: RelationCardAdapter,
    val binding: MultiActionHolder
) : RecyclerView.ViewHolder(binding.owner as FrameLayout)

/*
 * Holds one SingleImageBinding row, rooted at its rootView, together with its MultiViewAdapter.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding2.SingleImageBinding

class BindingViewHolder(
    val adapter: MultiViewAdapter,
    val binding: SingleImageBinding
) : RecyclerView.ViewHolder(binding.rootView)

package app.widget

import androidx.recyclerview.widget.RecyclerView
import binding.LoadFooterBinding

/**
 * The footer row of a [BasePagedAdapter]: shows loading progress or the retry text.
 */
class LoadFooterViewHolder(val binding: LoadFooterBinding) : RecyclerView.ViewHolder(binding.root)

package app.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * A list diff given as two comparisons: [itemsSame] tells whether two entries are the same item,
 * [contentsSame] whether that item's shown contents are unchanged.
 */
class ItemDiffCallback<T : Any>(
    private val itemsSame: (T, T) -> Boolean,
    private val contentsSame: (T, T) -> Boolean,
) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = itemsSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = contentsSame(oldItem, newItem)
}

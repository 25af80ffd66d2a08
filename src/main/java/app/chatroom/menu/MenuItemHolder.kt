/*
 * Holds the icon and label views of one menu row, looked up once through ItemMenuBinding in init.
 * bind2 fills them from the adapter's item at the given index.
 */
package app.chatroom.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ItemMenuBinding
import timepopup.TimeAdapter

class MenuItemHolder(
    val adapter: TimeAdapter,
    itemView: View
) {

    val icon: ImageView
    val label: TextView

    fun bind2(index: Int) {
        // Throws if the adapter's items is null, if the index is out of range or if the entry is
        // not a MenuItem.
        val item = adapter.items!![index] as MenuItem
        val iconRes = item.iconRes
        icon.setImageResource(iconRes)
        label.text = item.text
    }

    init {
        val binding = ItemMenuBinding.bind(itemView)
        icon    = binding.ivIcon
        label   = binding.tvText
    }
}

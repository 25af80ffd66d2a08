/*
 * A list adapter whose constructor fixes one of three modes in viewType: 0 binds time-option rows
 * from a Context, 1 binds menu rows for a PopMenuAdminClickSeat host through MenuItemHolder, and 2
 * binds emoji grid cells. getView, getItem and getCount all branch on that mode. items holds the
 * backing list and is set only by the mode-1 constructor. Mode 0 treats a null list as empty,
 * while modes 1 and 2 require it.
 */
package timepopup

import com.telvilia.vgo.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.selmeria.module.room.component.seats.menu.PopMenuAdminClickSeat
import androidx.fragment.app.FragmentActivity
import app.emoji2.EmojiGridItem
import app.chatroom.menu.MenuItemHolder

class TimeAdapter : BaseAdapter {

    /**
     * Holds a Context in modes 0 and 2 and the popup menu in mode 1; getView casts it accordingly.
     */
    @JvmField
    var host: Any? = null
    /**
     * Set once at construction to 0, 1 or 2, and selects every branch below.
     */
    val viewType: Int
    @JvmField
    var items: List<Any>? = null

    constructor(context: Context) {
        this.host = context
        viewType = 0
    }

    @Suppress("UNCHECKED_CAST")
    constructor(host: PopMenuAdminClickSeat?, list: ArrayList<*>) {
        this.host = host
        this.viewType = 1
        this.items = list as List<Any>
    }

    constructor() {
        this.viewType = 2
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        return when (viewType) {
            0 -> {
                val context = host as Context
                var holder: TimeViewHolder
                // The holder is stored in the view's tag, so recycled views skip inflation and
                // view lookups.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_time, null)
                    holder = TimeViewHolder(convertView)
                    convertView.tag = holder
                    this.bindView(holder, position)
                } else {
                    holder = convertView.tag as TimeViewHolder
                    this.bindView(holder, position)
                }
                convertView
            }

            1 -> {
                // The menu's activity supplies the context for inflation.
                val context = (host as PopMenuAdminClickSeat).activity as FragmentActivity
                var holder: MenuItemHolder? = null
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null)
                    holder = MenuItemHolder(this, convertView)
                        .apply { this.bind2(position) }
                    convertView.tag = holder
                } else {
                    (convertView.tag as? MenuItemHolder)?.apply {
                        this.bind2(position)
                    }
                }
                convertView
            }

            else -> {
                val context = host as Context
                var convertView2 = convertView
                if (convertView2 == null) {
                    // The cell inflates against parent without attaching, so the parent's layout
                    // params apply.
                    convertView2 = LayoutInflater.from(context).inflate(R.layout.emoji_grid_item, parent, false)
                }
                val gridItem = items!![position] as EmojiGridItem
                // count and type are used as resource IDs: a positive count is set as the image
                // and a positive type as the price text. A zero value leaves the recycled view's
                // previous content in place.
                if (gridItem.count > 0) {
                    val imageView: ImageView = convertView2.findViewById(R.id.emojiImage)
                    imageView.setImageResource(gridItem.count)
                }
                if (gridItem.type > 0) {
                    val textView: TextView = convertView2.findViewById(R.id.priceTag)
                    textView.text = context.getString(gridItem.type)
                }
                convertView2
            }
        }
    }

    override fun getItem(position: Int): Any {
        return viewType.let {
            when (it) {
                1 -> {
                    // Mode 1 returns a fresh placeholder object, not the list element.
                    return Any()
                }
                0 -> {
                    ((items?.get(position) as PkTimeItem?) ?: Any())
                }

                else -> {
                    return items!![position]
                }
            }
        }
    }

    /**
     * Every mode uses the position as the ID.
     */
    override fun getItemId(position: Int): Long {
        return viewType.let {
            when (it) {
                1 -> return position.toLong()
                0 -> {
                    return position.toLong()
                }

                else -> {
                    return position.toLong()
                }
            }
        }
    }

    /**
     * Shows the item's minutes and hides the divider only on the final row. With 4 items, for
     * example, only position 3 has no divider. Nothing is bound if items is null.
     */
    fun bindView(holder: TimeViewHolder, position: Int) {
        items?.get(position)?.let { item ->
            val pkTime = item as PkTimeItem
            holder.amountText.text = pkTime.minutes.toString()
            val lastPosition = this.count - 1
            holder.dividerLine.apply {
                if (position == lastPosition) visibility = View.GONE else visibility = View.VISIBLE
            }
        }
    }

    override fun getCount(): Int {
        return when (viewType) {
            1 -> items!!.size
            // Only mode 0 tolerates a missing list, reporting 0 rows.
            0 -> items?.size ?: 0
            else -> items!!.size
        }
    }
}

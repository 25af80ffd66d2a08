/*
 * Builds a bottom-sheet list dialog in one of two modes, fixed by which constructor runs. Mode 0
 * shows a caller-given list of strings and reports the tapped label to onItemSelected. Mode 1
 * keeps a label-to-action map filled through addItem and adds a delete row at the end. The base
 * class calls addItems to fill the sheet and onItemClick on taps. Because items is typed Any and
 * cast by mode, the collection type must match the mode.
 */
package app.dialog.choice

import com.telvilia.widget.widget.menu.BottomMenu
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.treasurebox.rank.MultiCallbackHandler
import com.telvilia.vgo.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.dialog.DialogBuilderBase
import menu.MenuItemAction

class ChoiceDialog : DialogBuilderBase {

    /**
     * Mode 0 takes a list whose elements addItems casts to String, using each one as both label
     * and tag.
     */
    constructor(activity: FragmentActivity, items: ArrayList<*>) : super(activity) {
        this.mode = 0;

        this.items = items
    }

    constructor(context: Context) : super(context) {
        this.mode = 1;
        this.items = linkedMapOf<String, MenuItemAction>()

        itemClickListener = MultiCallbackHandler(11, this)
    }

    val items: Any

    val mode: Int

    /** Told the label of the row picked in mode 0, with the data given to show. */
    var onItemSelected: BottomMenu.MenuClickListener? = null

    override fun onItemClick(item: String?): Boolean {
        return when (mode) {
            0 -> {
                // A null label reaches the listener as an empty string; mode 1 returns false,
                // leaving the click unhandled here.
                onItemSelected?.onMenuClick(data, item ?: "")
                true
            }
            else -> false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder) {
        when (mode) {
            0 -> for (i in items as ArrayList<String>) {
                builder.addItem(i, i)
            }

            else -> {
                for (i in (items as LinkedHashMap<String, MenuItemAction>)) {
                    builder.addItem(i.key, i.key)
                }
                val label = context.getString(R.string.center_view_manage_delete)
                // The delete row always follows the map entries, which appear in insertion order.
                builder.addItem(label, label)
            }
        }
    }

    /**
     * Only usable after the Context constructor, which creates the map. Adding a label already
     * present replaces its action but keeps its place.
     */
    @Suppress("UNCHECKED_CAST")
    fun addItem(labelRes: Int, handler: (Any?) -> Unit) {
        (this.items as LinkedHashMap<String, MenuItemAction>)[context.getString(labelRes)] = MenuItemAction(handler)
    }
}

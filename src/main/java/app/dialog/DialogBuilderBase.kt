package app.dialog

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.telvilia.widget.widget.menu.BottomMenu

/**
 * Base of the bottom-sheet menus: a subclass adds its rows in [addItems] and handles a tapped row
 * in [onItemClick]; a row the subclass does not claim (false) closes the sheet.
 */
abstract class DialogBuilderBase(@JvmField val context: Context) {

    /** What the menu is about (a user id, for instance), given to [show]. */
    @JvmField
    var data: Any? = null

    private var sheet: QMUIBottomSheet? = null

    /** Told of every tapped row (its view and tag) before [onItemClick] decides on closing. */
    var itemClickListener: TagClickListener? = null

    /** Told of the tapped row's tag together with [data]; the listener closes the sheet when it is done. */
    var onSelectCallback: BottomMenu.MenuClickListener? = null

    /** Told of every tapped row with [data] and the row's tag (the screen acting on the choice). */
    var callback: com.telvilia.widget.widget.menu.BottomMenu.MenuClickListener? = null

    abstract fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder)

    /** True when the subclass handled [tag] itself. */
    abstract fun onItemClick(tag: String?): Boolean

    /** Called once the sheet is built, before it shows. */
    open fun onSheetCreated(bottomSheet: QMUIBottomSheet) {
    }

    fun show(data: Any?) {
        this.data = data
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
        builder.setOnSheetItemClickListener { dialog, itemView, _, tag ->
            // The rows' tag listeners take the row's label, its text view.
            val row = itemView as android.view.ViewGroup
            val label = (0 until row.childCount).map(row::getChildAt).firstOrNull { it is android.widget.TextView }
            itemClickListener?.onTagClicked(label, tag ?: "")
            onSelectCallback?.onMenuClick(data, tag ?: "")
            callback?.onMenuClick(this.data, tag ?: "")
            if (!onItemClick(tag)) {
                dialog.dismiss()
            }
        }
        addItems(builder)
        val bottomSheet = builder.build()
        sheet = bottomSheet
        onSheetCreated(bottomSheet)
        bottomSheet.show()
    }

    fun dismiss() {
        sheet?.dismiss()
    }
}

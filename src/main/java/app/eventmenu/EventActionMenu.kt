/*
 * Supplies the items of an event action bottom sheet; clicks are not consumed here because
 * onItemClick always returns false. Mode 1 lists hide (only when canHide) before delete, and any
 * other mode lists delete alone.
 */
package app.eventmenu

import com.telvilia.vgo.R
import app.dialog.DialogBuilderBase
import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class EventActionMenu(context: Context, val mode: Int, val canHide: Boolean) : DialogBuilderBase(context) {
    override fun onItemClick(action: String?): Boolean {
        return false
    }

    override fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder) {
        val context: Context = this.context
        if (mode == 1) {
            if (canHide) {
                builder.addItem(context.resources.getString(R.string.w_hide_calendar_event), "hide")
            }
            builder.addItem(context.resources.getString(R.string.public_delete), "delete")
        } else {
            builder.addItem(context.resources.getString(R.string.public_delete), "delete")
        }
    }
}

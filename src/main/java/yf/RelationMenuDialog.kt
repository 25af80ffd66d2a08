package yf

import android.content.Context
import app.dialog.DialogBuilderBase
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.vgo.R
import com.telvilia.widget.widget.menu.BottomMenu

/**
 * The "more" menu of a relation card: "hide" for the relation the card currently shows, then
 * "delete". The chosen tag goes to [listener] together with the relation given to [showMenu].
 */
class RelationMenuDialog(
    context: Context,
    val relationType: Int,
    val isCurrent: Boolean,
) : DialogBuilderBase(context) {

    /** Told of the chosen tag ("hide" or "delete") with the relation. */
    var listener: BottomMenu.MenuClickListener?
        get() = callback
        set(value) {
            callback = value
        }

    fun showMenu(relation: UserSpecialRelation) {
        show(relation)
    }

    /** No row is claimed here, so every choice closes the sheet. */
    override fun onItemClick(tag: String?): Boolean {
        return false
    }

    override fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder) {
        if (isCurrent) {
            builder.addItem(context.resources.getString(R.string.hide), "hide")
        }
        builder.addItem(context.resources.getString(R.string.delete), "delete")
    }
}

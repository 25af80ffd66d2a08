/*
 * Fills a bottom sheet list with two items, tagged male and female, whose labels come from string
 * resources.
 */
package app.profile.gender

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.dialog.DialogBuilderBase

class GenderPickerDialog(context: Context) : DialogBuilderBase(context) {

    override fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder) {
        context.resources.let {
            builder.addItem(it.getString(2131886455), "male")
            builder.addItem(it.getString(2131886454), "female")
        }
    }

    /**
     * Every option, including null, returns false, so no click is handled here.
     */
    override fun onItemClick(optionName: String?) = false
}

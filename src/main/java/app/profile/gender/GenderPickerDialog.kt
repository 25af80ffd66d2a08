package app.profile.gender

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.f_2
import picker.DialogBuilderBase

/**
 * Offers only the two fixed options; the stored values are the strings "male" and "female", not
 * the display labels.
 */
class GenderPickerDialog(context: Context) : DialogBuilderBase(context) {

    override fun addOptions(builder: f_2) {
        context.resources.let {
            builder.a(it.getString(2131886455), "male")
            builder.a(it.getString(2131886454), "female")
        }
    }

    /**
     * Custom input is turned off for every option name, so only the listed values can be picked.
     */
    override fun allowCustomInput(optionName: String?) = false
}

package blessingpopup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The list of a lucky bag's blessings, dropped under the blessing text [anchor]: tapping one puts
 * it into [anchor] and closes the list.
 */
class BlessingPopup(
    private val activity: Activity,
    private val anchor: TextView,
    private val blessings: List<String>
) {
    private val popup: PopupWindow

    init {
        val list = ListView(activity)
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, blessings)
        list.setBackgroundColor(Color.WHITE)
        popup = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        list.setOnItemClickListener { _, _, position, _ ->
            anchor.text = blessings[position]
            popup.dismiss()
        }
    }

    /** Shows the list under the blessing text, or under [parent] when one is given. */
    fun show(parent: View?) {
        popup.showAsDropDown(parent ?: anchor)
    }
}

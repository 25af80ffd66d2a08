/*
 * Looks up the amount text and divider of a time row by fixed view IDs and keeps them for
 * TimeAdapter.bindView. If either view is missing, it fails at once with that view's resource
 * name.
 */
package timepopup

import app.ui.binding.ItemFeePriceBinding
import views.ViewLookup
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class TimeViewHolder(view: View) {
    val amountText: TextView

    /** 分隔線 */
    val dividerLine: View

    init {
        // 綁定佈局，缺少必要子視圖時拋出例外
        var missingId = 2131364455
        val amount = ViewLookup.findChildViewById(2131364455, view) as TextView?
        var divider: View? = null
        if (amount != null) {
            missingId = 2131365337
            divider = ViewLookup.findChildViewById(2131365337, view)
        }
        if (amount == null || divider == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        ItemFeePriceBinding(view as FrameLayout, amount, divider, 29)
        amountText = amount
        dividerLine = divider
    }
}

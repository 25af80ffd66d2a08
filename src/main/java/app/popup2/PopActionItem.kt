/*
 * Holds a popup action's label, click listener and priority, and can load the label from a string
 * resource through the app context.
 */
package app.popup2

import app.util2.AppUtils
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener

class PopActionItem {
    var text: String? = null
    var clickListener: PopActionClickListener? = null
    var priority: Int = 0

    fun setTextFromResource(stringId: Int) {
        val context = AppUtils.appContext
        text = context.resources.getString(stringId)
    }
}

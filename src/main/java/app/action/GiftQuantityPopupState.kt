package app.action

import android.content.Context
import android.widget.TextView
import com.qmuiteam.qmui.widget.popup.QMUIPopup

/**
 * The gift panel's quantity popup while it is open: the count text it drops from, whether the 777
 * and 77 quantities are offered, the handler a pick goes to (GiftPanelClickHandler's case 1 writes
 * the count), and the popup itself once shown, so that a pick can dismiss it.
 */
class GiftQuantityPopupState(
    @JvmField val context: Context,
    @JvmField val quantityView: TextView,
    @JvmField val isAdd777: Boolean,
    @JvmField val isAdd77: Boolean,
    @JvmField val clickHandler: GiftPanelClickHandler
) {
    @JvmField
    var popup: QMUIPopup? = null
}

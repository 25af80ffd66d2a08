package menus

import android.view.View
import android.widget.AdapterView
import app.binding2.ActionDispatcher
import app.menu2.MenuItemTypeHolder
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import kotlin.jvm.internal.Ref

/**
 * Row tap of a list popup; [kind] tells what [popup] holds. Kind 6: the message-type filter (an
 * [ActionDispatcher] of type 22 whose data is the rows and whose extra is the pick listener): the
 * popup (in [popupRef], set once shown) is dismissed and the tapped row's type handed to the listener.
 */
class PopupLambda(
    private val popup: ActionDispatcher,
    private val kind: Int,
    private val popupRef: Ref.ObjectRef<Any?>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            6 -> {
                (popupRef.element as QMUIPopup?)?.dismiss()
                val item = (popup.data as List<*>).getOrNull(position) as MenuItemTypeHolder? ?: return
                @Suppress("UNCHECKED_CAST")
                (popup.extra as ((Any?) -> Unit)?)?.invoke(item.type)
            }
        }
    }
}

package app.rennefen

import com.qmuiteam.qmui.widget.popup.QMUIPopup

/**
 * An open popup menu of [MenuItem2] rows: a row click (MenuClickListener kind 0) dismisses
 * [popup] and runs the row's action.
 */
class MenuPopupHost {
    var popup: QMUIPopup? = null
}

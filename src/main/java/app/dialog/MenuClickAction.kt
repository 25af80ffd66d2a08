package app.dialog

import android.view.View

/**
 * Click on a menu item: runs [action]. The kind names the item (0 delete, 1 pin on the
 * conversation menu).
 */
class MenuClickAction(val kind: Int, private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        action()
    }
}

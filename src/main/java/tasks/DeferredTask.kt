package tasks

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.CascadingMenuEntry

/**
 * The delayed step of a hover over a cascading menu's item (kind 2): the menu opened after the
 * hovered one ([next]) is closed, and an enabled item with a submenu opens it.
 */
class DeferredTask(
    private val owner: Any?,
    private val next: CascadingMenuEntry?,
    private val item: MenuItem,
    private val menu: MenuBuilder,
    private val kind: Int,
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            // 4 is FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
            menu.performItemAction(item, 4)
        }
    }
}

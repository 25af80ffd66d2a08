package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper

/**
 * The cascading popup's hover state, which appcompat keeps to its own package: the handler that
 * runs the delayed submenu steps ([submenuHandler], tokened by the hovered menu) and the menus that are open,
 * outermost first ([openMenus]).
 */
class CascadingPopupState {
    @JvmField
    val submenuHandler = Handler(Looper.getMainLooper())

    @JvmField
    val openMenus = ArrayList<CascadingMenuEntry>()
}

/** One open menu of a cascading popup ([menu]). */
class CascadingMenuEntry(@JvmField val menu: MenuBuilder)

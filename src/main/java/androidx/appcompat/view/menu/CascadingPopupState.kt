package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper

/**
 * The cascading popup's hover state, which appcompat keeps to its own package: the handler that
 * runs the delayed submenu steps ([f], tokened by the hovered menu) and the menus that are open,
 * outermost first ([h]).
 */
class CascadingPopupState {
    @JvmField
    val f = Handler(Looper.getMainLooper())

    @JvmField
    val h = ArrayList<CascadingMenuEntry>()
}

/** One open menu of a cascading popup ([b]). */
class CascadingMenuEntry(@JvmField val b: MenuBuilder)

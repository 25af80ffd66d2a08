package app.velnevan

import android.content.Context
import android.view.SubMenu
import androidx.core.internal.view.SupportSubMenu

/**
 * Wraps [subMenu] in appcompat's SubMenuWrapperICS, whose class is package-private in the library,
 * so it is reached through its declared constructor.
 */
internal fun newSubMenuWrapper(context: Context, subMenu: SupportSubMenu): SubMenu {
    val constructor = Class.forName("androidx.appcompat.view.menu.SubMenuWrapperICS")
        .getDeclaredConstructor(Context::class.java, SupportSubMenu::class.java)
    constructor.isAccessible = true
    return constructor.newInstance(context, subMenu) as SubMenu
}

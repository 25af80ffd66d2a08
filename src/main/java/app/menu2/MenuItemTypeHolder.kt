/*
 * Wraps a single MenuType as a data value, and its toString prints it as MenuItem(type=...).
 */
package app.menu2

import app.chat3.MenuType

// 数据类（存储菜单类型）
data class MenuItemTypeHolder(
    val type: MenuType
) {
    override fun toString(): String = "MenuItem(type=$type)"
}

/*
 * Menu entry holding an icon, a label and a click action. Because equals compares the onClick
 * lambda by reference, equal icons and labels are not enough for two items to be equal.
 */
package app.menu2

import androidx.annotation.DrawableRes

// 数据类定义
data class MenuItem2(
    @DrawableRes val iconResId: Int,
    val label: String,
    val onClick: () -> Unit
) {
    override fun toString(): String =
        "MenuItem(iconResId=$iconResId, label=$label, onClick=$onClick)"
}

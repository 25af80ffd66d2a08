/*
 * Describes one room-panel entry. isSwitch picks its kind, switchEnable decides whether its switch
 * can be toggled, and equality covers all six properties.
 */
package app.room.panel

import androidx.annotation.DrawableRes

/**
 * Room panel,function item data.
 */
class PanelItemData(
    @DrawableRes
    val iconRes: Int?,
    val name: String,
    val tag: String,
    /**
     * true:switch open
     * false:switch close
     * null: function item(no switch)
     */
    var isSwitch: Boolean? = null,
    /**
     * 是否是新功能
     */
    var isNewFunc: Boolean = false,
    /**
     * 开关是否可以切换，true可以，false不可以开关只能展示状态
     */
    val switchEnable: Boolean = true,
) {
    /**
     * isSwitch and isNewFunc are mutable yet take part in equals and hashCode, so setting them
     * changes an instance's equality and hash. Don't keep an instance as a key in a hashed
     * collection across such a change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PanelItemData &&
                iconRes == other.iconRes &&
                name == other.name &&
                tag == other.tag &&
                isSwitch == other.isSwitch &&
                isNewFunc == other.isNewFunc &&
                switchEnable == other.switchEnable
    }

    override fun hashCode(): Int {
        // A null iconRes or isSwitch hashes to 0 through Kotlin's nullable hashCode.
        var result = iconRes.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + isSwitch.hashCode()
        result = 31 * result + isNewFunc.hashCode()
        result = 31 * result + switchEnable.hashCode()
        return result
    }

    override fun toString(): String {
        return "FunctionItem(iconRes=$iconRes, name=$name, tag=$tag, isSwitch=$isSwitch, isNewFunc=$isNewFunc, switchEnable=$switchEnable)"
    }
}

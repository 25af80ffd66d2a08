/*
 * Pairs a send type code with the ItemData rows it covers; equality compares the type and the
 * list.
 */
package app.popup

data class SelectItemData constructor(
    val sendType: Int,
    val itemData: List<ItemData>,
)

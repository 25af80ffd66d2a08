/*
 * A plain value that pairs display text with a tag. Equality, hashing and copy come from the data
 * class.
 */
package app.menu

data class MenuItem(
    val text: String,
    val tag: String
)

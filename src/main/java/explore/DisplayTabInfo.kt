/*
 * Carries the tab display settings copied from a region config result.
 */
package explore

data class DisplayTabInfo(
    val displayNewTab: Boolean,
    val displayExplore: Boolean,
    val newUserSquareStrategy: Int?,
    val homeTabDisplayNewUserSquare: Boolean
)

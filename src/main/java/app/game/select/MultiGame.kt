/*
 * Display model for one multi-user game, whose new flag shows the row badge.
 */
package app.game.select

data class MultiGame(
    val bannerUrl: String,
    val iconUrl: String,
    val logoUrl: String,
    val id: Long,
    val thirdGameType: Int,
    val title: String,
    val type: Int,
    val new: Boolean
) : AppContextHolder()

/*
 * Display model for one web game, whose name, icon and url may be null.
 */
package app.game.select

data class WebGame(
    val name: String?,
    val iconUrl: String?,
    val url: String?,
    val webGameType: Int,
    val id: Long
) : AppContextHolder()

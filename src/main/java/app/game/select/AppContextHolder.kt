package app.game.select

/**
 * A row of the game select list: a multi-user game ([MultiGame]) or a web game ([WebGame]).
 */
sealed class AppContextHolder

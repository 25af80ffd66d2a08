package app.belmenex

/** Holds the [manager] of the game shown in a room, which hears the game's install checks. */
class GameHolder(val manager: GameManager)

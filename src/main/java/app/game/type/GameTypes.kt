package app.game.type

/**
 * Game types that the game lists treat as built in: they never carry the "new" marker, whatever
 * the "multi_game_new_clicked" preference holds. Every other type is new until its row is clicked.
 * The app ships no built-in multi-user game, so the set is empty and every type starts new
 * (as ClickableListAdapter shows it).
 */
object GameTypes {
    val defaultTypes: Set<Int> = emptySet()
}

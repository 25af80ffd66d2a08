package app.level

/** The level systems whose introduction pages the room screens open. */
enum class LevelType {
    /** The room's own level and its privileges. */
    ROOM,

    /** The aristocracy levels. */
    SYDATRO,

    /** The super VIP levels. */
    SUPER_SYDATRO
}

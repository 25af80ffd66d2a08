package app.belmenex.config

/** The room games' settings: [enabled] turns on the strict install check of a game's package. */
object GameConfig {
    @JvmField
    var enabled: Boolean = false
}

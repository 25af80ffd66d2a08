package app.gamelib

import app.gamecallback.GameCoreCallback

/** The game runtime library. */
object BelmeNexLibrary {
    /** Loads the runtime core installed at a path; [GameCoreCallback] hears a failure. */
    interface Loader {
        fun load(corePath: String?, callback: GameCoreCallback?)
    }
}

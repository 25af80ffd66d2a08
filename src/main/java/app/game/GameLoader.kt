package app.game

/** Loads a room game's package onto the device. */
class GameLoader {
    /**
     * Hears the result of checking whether a game's package is installed: its path on the device,
     * whether it is installed, and whether the check was the strict one.
     */
    interface InstallCallback {
        fun onInstallChecked(gamePath: String?, isInstalled: Boolean, strict: Boolean)
    }
}

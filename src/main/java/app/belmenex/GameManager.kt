package app.belmenex

/** A room game's install state ([gameInfo]) and the listener told when that state changes. */
class GameManager(val stateListener: StateListener) {

    /** Where the game's package lies on the device and whether it is installed. */
    class GameInfo {
        var gamePath: String? = null
        var isInstalled: Boolean = false
    }

    fun interface StateListener {
        fun onStateChanged(state: Int)
    }

    val gameInfo = GameInfo()

    companion object {
        const val TAG = "GameManager"
    }
}

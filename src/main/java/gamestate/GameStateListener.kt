package gamestate

import org.json.JSONObject

/**
 * Receives the answer to a mini-game state callback: the outcome ("success" / "fail") and the
 * data the app answered with.
 */
interface GameStateListener {
    fun notifyState(state: String, data: JSONObject)
}

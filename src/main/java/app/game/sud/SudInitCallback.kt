package app.game.sud

import androidx.fragment.app.FragmentActivity
import app.game.mg.BelmeNexViewModelBase
import app.log.LogUtil
import tech.renlefen.mgp.core.ISudListenerInitSDK

/**
 * The game SDK started (or failed to start) with the login [code] of the load begun at [timestamp]:
 * on success the game's events go to [game], unless it was released or reloaded meanwhile.
 */
class SudInitCallback(
    private val game: BelmeNexViewModelBase,
    private val activity: FragmentActivity,
    private val code: String,
    private val timestamp: Long,
) : ISudListenerInitSDK {

    override fun onSuccess() {
        if (!game.active || timestamp != game.loadTime || activity.isDestroyed) return
        LogUtil.info("MultiUserGame", "[SudBaseGameViewModel] initSDK success. gameId:${game.gameId}")
        game.mgDecorator.setSudFSMMGListener(game.messageRouter)
        game.loadGame(activity, code)
    }

    override fun onFailure(errCode: Int, errMsg: String?) {
        LogUtil.logError("MultiUserGame", "[SudBaseGameViewModel] initSDK failed. code:$errCode msg:$errMsg")
    }
}

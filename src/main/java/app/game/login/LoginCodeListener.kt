package app.game.login

import androidx.fragment.app.FragmentActivity
import app.game.mg.BelmeNexViewModelBase
import app.log.LogUtil
import com.telvilia.selmeria.module.game.sud.base.SudBaseGameViewModel.GameGetCodeListener
import tech.renlefen.mgp.core.ISudListenerInitSDK
import tech.renlefen.mgp.core.LorraDor

/**
 * Outcome of the login code request for game [gameId]: with a code the game SDK is started for
 * the game; without one the login is tried again later.
 */
class LoginCodeListener(
    private val viewModel: BelmeNexViewModelBase,
    private val gameId: Long,
    private val activity: FragmentActivity,
) : GameGetCodeListener {

    override fun onSuccess(code: String) {
        // A released model or a closed screen no longer wants the game.
        if (!viewModel.active || activity.isDestroyed) return
        LogUtil.info("MultiUserGame", "[SudBaseGameViewModel] login code received. gameId:$gameId")
        viewModel.gameId = gameId
        val appId = viewModel.appId
        val appKey = BelmeNexViewModelBase.appIdKeyMap[gameId.toString()]
        LorraDor.initSDK(activity, appId, appKey, false, object : ISudListenerInitSDK {
            override fun onSuccess() {
                LogUtil.info("MultiUserGame", "[SudBaseGameViewModel] initSDK success. gameId:$gameId")
                viewModel.mgDecorator.setSudFSMMGListener(viewModel.messageRouter)
                viewModel.loadGame(activity, code)
            }

            override fun onFailure(errCode: Int, errMsg: String?) {
                LogUtil.logError("MultiUserGame", "[SudBaseGameViewModel] initSDK failed. code:$errCode msg:$errMsg")
            }
        })
    }

    override fun onGameCodeError() {
        LogUtil.warn("MultiUserGame", "[SudBaseGameViewModel] login code error. gameId:$gameId")
        viewModel.retryLoginDelayed(activity, gameId)
    }
}

package app.game.mg

import app.log.LogUtil
import com.telvilia.selmeria.module.game.sud.base.SudBaseGameViewModel.GameGetCodeListener
import org.json.JSONObject
import tech.renlefen.mgp.LorraDorWrapper.decorator.SudFSTAPPDecorator
import tech.renlefen.mgp.core.ISudFSMStateHandle

/**
 * Answers the game's expired-code request through [handle]: the new code on success
 * (ret_code 0), ret_code -1 when no code could be fetched.
 */
class ExpireCodeCallback(
    private val viewModel: BelmeNexViewModelBase,
    private val appDecorator: SudFSTAPPDecorator,
    private val handle: ISudFSMStateHandle,
) : GameGetCodeListener {

    override fun onSuccess(code: String) {
        LogUtil.info("MultiUserGame", "[SudBaseGameViewModel] code refreshed. gameId:${viewModel.gameId}")
        handle.success(JSONObject().put("ret_code", 0).put("code", code).toString())
    }

    override fun onGameCodeError() {
        LogUtil.warn("MultiUserGame", "[SudBaseGameViewModel] code refresh failed. gameId:${viewModel.gameId}")
        handle.failure(JSONObject().put("ret_code", -1).toString())
    }
}

package app.game.mg

import androidx.lifecycle.MutableLiveData
import app.util2.AppUtils
import locale.map.LanguageTagMap
import tech.renlefen.mgp.LorraDorWrapper.state.SudMGPMGState
import tech.renlefen.mgp.core.ISudFSMStateHandle

/**
 * Multi-user game ViewModel; holds the game locale and a LiveData that is
 * cleared when the game is released.
 */
class MultiUserGameViewModel : BelmeNexViewModelBase() {

    /** Language tag for the current app language, "en-US" when it has no mapping. */
    val locale: String =
        (LanguageTagMap.localeTags as Map<*, *>)[AppUtils.instance.getLanguageCode()] as String? ?: "en-US"

    /** Set to null when the game is released. */
    val gameState: MutableLiveData<Any?> = MutableLiveData()

    /** The game has loaded and started: its view (the one loadGame put in [gameView]) is the state shown. */
    override fun onGameStarted() {
        gameState.postValue((gameView as? android.view.ViewGroup)?.getChildAt(0))
    }

    /**
     * This only delegates to the listener default. gameState is not updated from the game state
     * reported here.
     */
    override fun onGameMGCommonGameState(iSudFSMStateHandle: ISudFSMStateHandle, model: SudMGPMGState.MGCommonGameState) {
        super.onGameMGCommonGameState(iSudFSMStateHandle, model)
    }

}

package app.game.multiuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.game.proto.FeePrice
import com.telvilia.chatroom.repository.game.proto.GameCurrencyFee
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import game.multiuser.CreateGameCoroutine
import kotlinx.coroutines.launch

/**
 * The create-game screen's choice of currency and fee for one game type: the fees the server
 * offers per currency ([fees], loaded by [setGameType]), the price kept per currency, and the
 * current selection. [createGame] prepares the game in the room of the game model given to
 * [setGameType].
 */
class GameCurrencyViewModel : ViewModel() {

    /** The game type whose fees are shown; 0 until [setGameType]. */
    var gameType: Int = 0

    /** The price shown per currency type. */
    val priceMap: MutableMap<Int, FeePrice> = HashMap()

    /** The chosen currency type. */
    var currencyType: Int = 0

    /** The chosen price; null when the chosen currency has none. */
    var selectedPrice: FeePrice? = null

    val mutableFees = MutableLiveData<List<GameCurrencyFee>>()

    /** The fees per currency the server offers for [gameType]. */
    val fees: LiveData<List<GameCurrencyFee>> = mutableFees

    private var baseViewModel: MultipleUserGameViewModel? = null

    /** Sets the game type and room game model, and loads the type's fees. */
    fun setGameType(gameType: Int, baseViewModel: MultipleUserGameViewModel) {
        this.gameType = gameType
        this.baseViewModel = baseViewModel
        viewModelScope.launch { fetchFeePrices(this@GameCurrencyViewModel) }
    }

    /**
     * Prepares a game of [gameType] with the chosen currency and [priceEnum]; [alsoJoin] makes
     * the creator a player, [useSecondaryMode] asks for the game's second prepare type.
     */
    fun createGame(priceEnum: Int, alsoJoin: Boolean, useSecondaryMode: Boolean, callback: SimpleResultCallback) {
        val viewModel = baseViewModel ?: return
        val prepareType = if (useSecondaryMode) 1 else 0
        viewModelScope.launch {
            CreateGameCoroutine(viewModel, callback, alsoJoin, currencyType, priceEnum, gameType, prepareType).run()
        }
    }
}

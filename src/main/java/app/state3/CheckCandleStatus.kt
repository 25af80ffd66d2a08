package app.state3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Asks for web game [gameType] (the web game of a room message's button) and hands its url to
 * [onUrlReady]; [FlagViewModel.flag] is held while the request runs, so repeated taps do not send a
 * second one ([webGamePlay] clears it).
 */
fun FlagViewModel.checkCandleStatus(gameType: Int, onUrlReady: (String) -> Unit) {
    if (flag) return
    flag = true
    viewModelScope.launch { webGamePlay(gameType, this@checkCandleStatus, onUrlReady) }
}

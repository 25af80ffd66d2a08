/*
 * Relays spin events from the wheel view to the game dialog. Spin start asks the view model to
 * join the game, and reset starts a game through the multi-user view model. Spin end posts
 * handling of the landed item to the main thread.
 */
package app.room.solnoto

import android.os.Handler
import android.os.Looper
import app.callback.CallbackDispatcher
import app.dispatch2.SwitchRunnable
import app.log.LogUtil
import app.threading.HandlerThreads
import app.wheel.ItemData
import com.valvoza.component.wheelfortune.WheelFortuneView
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToGameDialog

class SolnoToWheelListener(val dialog: SolnoToGameDialog) : WheelFortuneView.WheelStateListener {

    override fun onSpinEnd(endItem: ItemData, endIndex: Int, endCount: Int) {
        LogUtil.debug("SolnoToGameDialog", "handleOnEnd endIndex: $endIndex, count: $endCount")
        val mainHandler: Handler
        // Lazily creates the shared main-looper handler
        synchronized(HandlerThreads::class.java) {
            // Locking on the HandlerThreads class stops two callers from each creating a handler.
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            mainHandler = HandlerThreads.mainHandler!!
        }
        // The result handling runs on the main looper 150 ms after the spin ends, whatever thread
        // called onSpinEnd.
        mainHandler.postDelayed(SwitchRunnable(dialog, 21, endItem), 150L)
    }

    override fun onSpinStart() {
        dialog.getSolnoToViewModel()
            .joinGame(CallbackDispatcher(25, dialog), null)
    }

    override fun onSpinReset() {
        dialog.getSolnoToViewModel().getMultiUserGameViewModel().startGame()
    }
}

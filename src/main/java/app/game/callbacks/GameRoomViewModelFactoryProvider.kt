/*
 * Returns the game-room activity's default ViewModelProvider.Factory on every invocation, for use
 * as a lazy factory producer.
 */
package app.game.callbacks

import androidx.lifecycle.ViewModelProvider
import com.telvilia.selmeria.module.game.room.GameRoomActivity

class GameRoomViewModelFactoryProvider(private val activity: GameRoomActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

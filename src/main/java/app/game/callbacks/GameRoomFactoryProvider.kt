/*
 * Supplies the game-room activity's default ViewModelProvider.Factory each time it is invoked.
 */
package app.game.callbacks

import androidx.lifecycle.ViewModelProvider
import com.telvilia.selmeria.module.game.room.GameRoomActivity

class GameRoomFactoryProvider(private val activity: GameRoomActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

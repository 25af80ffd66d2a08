/*
 * Returns the activity's ViewModelStore for types 0 and 2, and its default CreationExtras for any
 * other type, typed as Any for lazy producers.
 */
package app.game.callbacks

import com.telvilia.selmeria.module.game.room.GameRoomActivity

class GameRoomViewModelProvider(private val activity: GameRoomActivity, private val type: Int) : () -> Any {

    override fun invoke(): Any =
        when (type) {
            0 -> activity.viewModelStore

            1 -> activity.defaultViewModelCreationExtras

            2 -> activity.viewModelStore

            else -> activity.defaultViewModelCreationExtras
        }
}

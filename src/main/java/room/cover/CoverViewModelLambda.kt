/*
 * Returns the activity's view model store for type 0 and its default creation extras for any other
 * type, read at each call.
 */
package room.cover

import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity

class CoverViewModelLambda(
    private val activity: ChangeRoomCoverActivity,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}

/*
 * Supplies the activity's default view model factory, reading it at each call rather than at
 * construction.
 */
package room.cover

import androidx.lifecycle.ViewModelProvider
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity

class CoverFactoryLambda(
    private val activity: ChangeRoomCoverActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}

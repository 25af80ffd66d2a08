/*
 * Supplies the activity's default ViewModel factory, read from the activity on each call rather
 * than stored.
 */
package chatroom.pk

import androidx.lifecycle.ViewModelProvider
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity

class PkSquareFactoryProvider(val activity: PkSquareActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}

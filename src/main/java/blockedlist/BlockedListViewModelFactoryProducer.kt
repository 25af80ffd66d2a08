package blockedlist

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** The factory the room's blocked-list screen makes its view model with: the screen's own default one. */
class BlockedListViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

package app.chatroom.mute

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store producer for a lazily created view model: the store of the owner that [ownerProducer]
 * gives. [kind] tells the callers apart (20: the screen's own view model, 21: the one shared
 * through the same owner); both read the store the same way.
 */
class ViewModelStoreProducer(private val kind: Int, private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}

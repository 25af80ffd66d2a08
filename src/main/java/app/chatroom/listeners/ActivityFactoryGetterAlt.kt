/*
 * Behaves exactly like ActivityFactoryGetter: each invocation reads and returns the activity's
 * default ViewModel provider factory.
 */
package app.chatroom.listeners

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetterAlt(activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    private val activity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

package app.elnodex

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory.
internal class DefaultFactoryGetter(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Resolved each call from the activity, so the factory follows the activity's current default.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

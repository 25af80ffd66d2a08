/*
 * Returns the activity's default ViewModel factory each time it is called, as a plain function
 * object.
 */
package game.multiuser.minimize

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: FragmentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        this.activity.defaultViewModelProviderFactory
}

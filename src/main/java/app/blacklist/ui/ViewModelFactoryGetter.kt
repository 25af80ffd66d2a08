/*
 * Gives a lookup the activity's default ViewModelProvider.Factory. The factory is read each time
 * the getter is invoked, not when the getter is built.
 */
package app.blacklist.ui

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity

class ViewModelFactoryGetter(private val activity: BlacklistActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}

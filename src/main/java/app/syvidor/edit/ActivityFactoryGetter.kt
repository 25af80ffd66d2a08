/*
 * Hands out the activity's default ViewModel factory as a no-argument function, reading it each
 * time the function is invoked.
 */
package app.syvidor.edit

import androidx.lifecycle.ViewModelProvider
import com.telvilia.selmeria.module.room.component.syvidor.EditSyviDorActivity

class ActivityFactoryGetter(private val activity: EditSyviDorActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

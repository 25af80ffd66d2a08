/*
 * A no-argument function that returns the activity's ViewModelStore when claz is 0, and its
 * default creation extras for any other claz value.
 */
package app.syvidor.edit

import com.telvilia.selmeria.module.room.component.syvidor.EditSyviDorActivity

class ActivityStoreGetter(private val activity: EditSyviDorActivity, private val claz: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (claz) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

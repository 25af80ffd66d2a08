/*
 * Returns the activity's ViewModelStore for kind 0 and its default creation extras for any other
 * kind, reading either one from the activity each time it is invoked.
 */
package app.family.viewmodel

import com.telvilia.vgo.module.family.detail.FamilyActivity

class FamilyActivityViewModelOwner(
    private val activity: FamilyActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val activity = this.activity
        when (this.kind) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}

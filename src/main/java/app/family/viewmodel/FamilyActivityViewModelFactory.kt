/*
 * Supplies the activity's default ViewModelProvider.Factory and reads it from the activity at each
 * invocation rather than at construction.
 */
package app.family.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.family.detail.FamilyActivity

class FamilyActivityViewModelFactory(
    private val activity: FamilyActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}

/*
 * Supplies the activity's default ViewModelProvider.Factory only when it is invoked.
 */
package app.account.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.setting.account.AccountManageActivity

class AccountManageViewModelFactory(
    private val activity: AccountManageActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

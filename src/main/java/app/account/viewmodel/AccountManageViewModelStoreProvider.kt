package app.account.viewmodel

import com.telvilia.vgo.module.setting.account.AccountManageActivity

class AccountManageViewModelStoreProvider(
    private val activity: AccountManageActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * kind 0 returns the ViewModelStore, and any other kind returns the default creation extras.
     * The result is typed Any?, so callers must cast it.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

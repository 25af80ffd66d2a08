package app.account.viewmodel

import androidx.fragment.app.FragmentManager
import com.telvilia.vgo.module.setting.account.AccountManageActivity

/**
 * Back-stack listener of the account screen: the change-password and bind-phone pages are pushed
 * over it, so once the last of them is popped the account's auth types and bind info are loaded
 * again and the items show what was changed there.
 */
class AccountBackStackListener(private val activity: AccountManageActivity) :
    FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.viewModel.loadData()
        }
    }
}

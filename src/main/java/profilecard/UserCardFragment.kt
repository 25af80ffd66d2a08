package profilecard

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseFragmentV1
import viewbinding.UserCardBinding

/**
 * A user's card: its pages sit in the binding's pager, which the card's arrow switches between
 * the first and the last page.
 */
class UserCardFragment : BaseFragmentV1<UserCardBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserCardBinding =
        UserCardBinding.inflate(inflater, container, false)
}

package app.profile.adapters

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dispatch.ActionDispatcher
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.user.proto.UserInfoModifyResult
import kotlinx.coroutines.launch

/**
 * Result of a country change made from [EditProfileFragment] (see CountryCodeUpdateCoroutine).
 * Success reloads the profile so the new country shows. Code 30289 means the country may not be
 * changed yet: the server's result carries the allowed modify days and the cooling hours, which
 * fill the same message the country list shows before a limited change, and as there its confirm
 * applies for the change (ActionDispatcher 10), which the server makes once it has cooled down.
 */
class CountryUpdateCallback(
    private val fragment: EditProfileFragment,
    private val country: CountryInfo,
    private val context: FragmentActivity
) : (Boolean, Int, Any?) -> Unit {

    override fun invoke(success: Boolean, code: Int, data: Any?) {
        if (success) {
            if (fragment.isAdded) {
                val viewModel = fragment.getViewModel()
                fragment.lifecycleScope.launch {
                    viewModel.fetchUserInfo(false)
                }
            }
            return
        }
        if (code == 30289) {
            val result = data as UserInfoModifyResult?
            val message = context.getString(2131886655)
                .format(result?.countryAllowModifyDays ?: 0, result?.coolingHours ?: 0)
            DialogHelper.showMessageDialog(context, message, ActionDispatcher(fragment, 10, country), true, null)
        }
    }
}

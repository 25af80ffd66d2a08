package app.props

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log.LogUtil
import app.login.phone.PhoneLoginFragment
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException

/**
 * An activity result handed to one screen; kind picks it. Kind 11: the phone-number hint of the
 * phone sign-in screen, whose number fills the area code and number inputs.
 */
class PropsResultCallback(val kind: Int, val target: Any?) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val fragment = target as PhoneLoginFragment
        val data = (result as ActivityResult?)?.data ?: return
        try {
            val phone = Identity.getSignInClient(fragment.requireActivity()).getPhoneNumberFromIntent(data)
            fragment.fillPhoneNumber(phone)
        } catch (e: ApiException) {
            LogUtil.warn("VgoLogin", "[PhoneLoginFragment] phone number hint failed: ${e.statusCode}")
        }
    }
}

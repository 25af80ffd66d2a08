package account.bind

import analytics.Analytics
import app.util2.AppUtils
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.vgo.R

/**
 * Result of an email request on [fragment]; variant 0 is the unbind-email page (type 3): on
 * success the saved toast shows and the page closes. Both outcomes clear the page's loading.
 */
class FragmentResultCallback(
    private val fragment: ChangePhoneOrEmailInfoFragment,
    private val variant: Int,
) : FollowResultCallback {

    override fun onSuccess() {
        fragment.resetCaptcha()
        if (variant == 0) {
            AppUtils.postShortToastRes(R.string.save_success)
            Analytics.logEvent("account_unbind_email_suc")
            fragment.activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onFailure(code: Int?) {
        fragment.resetCaptcha()
    }
}

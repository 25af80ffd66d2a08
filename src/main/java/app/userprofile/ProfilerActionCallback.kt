/*
 * Callback whose behavior depends on the mode it was built with. Modes 0 and 1 read the argument
 * as a String and pass it to the profile view model's sendFriendRequest with two null arguments,
 * so the host must be a UserProfilerFragment. Any other mode reads the argument as a Boolean. On
 * true it builds a registration profile page from the init-password view model's login and country
 * results and adds it over the content view.
 */
package app.userprofile

import app.ui.base.BaseFragmentV1
import com.telvilia.appbase.repository.login.data.LoginResult
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import app.login.phone.InitPasswordFragment
import app.country.RegProfileFragment
import app.net.error.ApiSuccess

/**
 * 处理 UserProfilerFragment / PhoneLoginFragment 相关回调:
 * mode=0、mode=1 加好友弹窗确认后 → 发加好友请求
 * 其它 mode 回调为 true 时 → 打开注册资料页
 */

internal class ProfilerActionCallback(val mode: Int, private val host: BaseFragmentV1<*>) :
    Function1<Any, Unit> {

    /**
     * Takes the same two arguments in the reverse order, so callers can pass the host first.
     */
    constructor(host: BaseFragmentV1<*>, mode: Int) : this(mode, host)
    override fun invoke(agree: Any) {
        when (mode) {
            0 -> {
                (host as UserProfilerFragment).profileViewModel.sendFriendRequest((agree as String),
                    null,null
                )
            }

            1 -> {
                (host as UserProfilerFragment).profileViewModel.sendFriendRequest((agree as String),
                    null,null
                )
            }

            else -> {
                // A false value does nothing, and a non-Boolean argument makes the cast throw
                // ClassCastException.
                if (agree as Boolean) {
                    // Other modes require the host to be the init-password page (InitPasswordFragment).
                    val  fragment = host as InitPasswordFragment
                    val viewModel = fragment.viewModel
                    val loginInfo = viewModel.loginResult.value
                    // The as? cast gives null when the payload is not an ApiSuccess, so
                    // forcePermission then falls back to false. The generic type argument itself
                    // is not checked at runtime.
                    val loginResult = loginInfo?.payload as? ApiSuccess<LoginResult>
                    val forcePermission = loginResult?.data?.forcePermission == true
                    val item = viewModel.countryInfoResult.value

                    val regProfilerFragment = RegProfileFragment.newInstance(item, "phone", 2, forcePermission)
                    // Skips the transaction when the fragment is not added, because
                    // parentFragmentManager throws IllegalStateException for a detached fragment.
                    if (fragment.isAdded) {
                        val transaction = fragment.parentFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left)
                        // The page is added on top of android.R.id.content rather than replacing
                        // it, under the tag "RegProfilerFragment".
                        transaction.add(android.R.id.content, regProfilerFragment, "RegProfilerFragment")
                        transaction.commit()
                    }
                }
            }

        }
    }
}

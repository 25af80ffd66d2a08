/*
 * One function object serves as several fragment callbacks, and kind picks the branch. Kind 0
 * opens the medal rules page and logs the click. Kind 1 fills the header from a UserInfo. Kind 2
 * shows or hides the loading overlay from an Event. Any other kind rebuilds the medal groups from
 * the type-keyed map.
 */
package app.medal.profile

import analytics.Analytics
import androidx.lifecycle.lifecycleScope
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.user.proto.UserInfo
import app.config.UrlConfig
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.web.openWebPage

/**
 * Callbacks used by [MedalProfileFragment], selected by [kind].
 */
class MedalProfileCallback(
    private val kind: Int,
    private val fragment: MedalProfileFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val fragment = this.fragment
        when (this.kind) {
            0 -> {
                fragment.requireContext().openWebPage(UrlConfig.cMedalRulesUrl)
                Analytics.logEvent("medal_rule_click")
            }
            1 -> {
                val userInfo = p1 as UserInfo
                val b = fragment.binding
                // The binding is null while there is no view, and then the user update is dropped.
                if (b != null) {
                    b.avatar.loadWhenAttached(userInfo.faceImage, false, true)
                    b.nickname.text = userInfo.nickName
                    // A null shortId leaves just the label followed by a space.
                    b.uid.text = "${fragment.getString(2131887048)} ${userInfo.shortId ?: ""}"
                }
            }
            2 -> {
                // A null content leaves the overlay unchanged; true shows it and false hides it.
                val content = (p1 as Event<*>).getContentIfNotHandled() as Boolean?
                if (content != null) {
                    if (content) {
                        fragment.showLoading(false, null, null)
                    } else {
                        fragment.hideLoading()
                    }
                }
            }
            else -> {
                // The groups are built on Dispatchers.Default inside the fragment's
                // lifecycleScope. The launched coroutine's own scope is passed in, so the
                // main-thread apply runs as its child.
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    MedalGroupBuilder(
                        this,
                        p1 as Map<Int, List<SystemMedalUserOwnInfo>>?,
                        fragment
                    ).build()
                }
            }
        }
    }
}

/*
 * Acts as a click listener that opens a web page through WebBrowseLauncher with code 12. Kind 0
 * opens the terms of service. Every other kind, not only 1, opens the privacy policy.
 */
package app.about

import android.view.View
import app.config.UrlConfig
import app.webcache.WebBrowseLauncher

class SettingClickListener(
    val fragment: AboutFragment,
    val kind: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val owner = fragment
        val type = kind
        when (type) {
            0 -> {
                WebBrowseLauncher.open(12, owner.requireContext(), UrlConfig.cTermsOfService)
            }
            else -> {
                WebBrowseLauncher.open(12, owner.requireContext(), UrlConfig.cPrivacyPolicy)
            }
        }
    }
}

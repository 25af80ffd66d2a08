/*
 * Shows the about screen, which has two tappable items, a version label and nothing else. Each
 * item gets a SettingClickListener with its own kind, and the listener opens the matching web
 * page. The label text comes from the installed package's version name and version code.
 * createBinding supplies the SettingItemsBinding that the base fragment exposes as binding.
 */
package app.about

import com.telvilia.vgo.R
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import app.binding2.SettingItemsBinding
import app.view.ViewUtils

class AboutFragment : BaseFragmentV1<SettingItemsBinding>() {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.run {
            // Kind 0 opens the terms of service and kind 1 opens the privacy policy.
            ViewUtils.setOnSafeClickListener(secondItem, SettingClickListener(this@AboutFragment, 0))
            ViewUtils.setOnSafeClickListener(firstItem, SettingClickListener(this@AboutFragment, 1))
        }
        try {
            val pkgInfo =
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            var versionInfo = "${getString(R.string.current_version)} ${pkgInfo.versionName}"
            // For versionName "2.1" and versionCode 45, the label reads "<current_version text>
            // 2.1 (45)".
            versionInfo += " (${pkgInfo.versionCode})"
            binding?.label?.text = versionInfo
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // This runs even when the package lookup failed, so the label stays selectable with its
        // layout text.
        binding?.label?.setTextIsSelectable(true)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SettingItemsBinding {
        return SettingItemsBinding.inflate(inflater, group, false)
    }
}

/*
 * Runs one settings-screen action, chosen by caseId, against the owning SubSettingFragment when
 * invoked with an optional argument. The navigation cases replace the content container with a new
 * fragment and push the transaction onto the back stack; the others start an activity, show a
 * dialog, open a web page, update the version red dot or log analytics. Cases 3, 5 and 9 cast
 * their argument to String, AppVersionInfo and View, so the caller must pass that type or a
 * ClassCastException follows. Every branch returns Unit.
 */
package app.ui.agent

import app.about.AboutFragment
import analytics.Analytics
import app.config.UrlConfig
import app.dispatch.ActionDispatcher
import app.adapter.SwitchedFunction2
import app.page.AnimatedPageFragment
import app.setting.push.SettingFragment
import app.settings.theme.ThemeFragment
import app.chatroom2.ForegroundStopper
import app.ui2.DialogHelper
import app.util2.AppPreferences
import app.util2.AppUtils
import app.alrato.StoreLauncher
import app.webcache.WebBrowseLauncher
import android.content.Intent
import android.view.View
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.telvilia.appbase.repository.version.proto.AppVersionInfo
import com.telvilia.appbaseui.cache.BottomCacheDialog
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * caseId selects the branch; any value outside 0 to 10 falls through to the share action at the
 * end.
 */
class ClickHandler(val owner: SubSettingFragment, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        val b = owner
        when (caseId) {
            0 -> {
                val supportFragmentManager = b.parentFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                // replace removes whatever fragment fills the content container, and
                // addToBackStack lets Back restore it.
                beginTransaction.replace(android.R.id.content, AboutFragment(), null)
                beginTransaction.addToBackStack(null)
                beginTransaction.commit()
                return Unit
            }
            1 -> {
                val requireActivity = b.requireActivity()
                requireActivity.startActivity(Intent(requireActivity, BlacklistActivity::class.java))
                return Unit
            }
            2 -> {
                val bottomCacheDialog = BottomCacheDialog()
                bottomCacheDialog.cacheListener = CacheDialogListener(b)
                // Shown only when the owner is attached and its manager has not saved state, since
                // showing after a state save throws; otherwise the dialog is dropped without
                // notice.
                if (b.isAdded) {
                    val f = b.parentFragmentManager
                    if (!f.isStateSaved) {
                        bottomCacheDialog.show(f, BottomCacheDialog::class.simpleName)
                        return Unit
                    }
                    return Unit
                }
                return Unit
            }
            3 -> {
                val str = p as String
                val activity = b.activity
                if (activity != null) {
                    // runOnUiThread runs the update at once if already on the UI thread and posts
                    // it otherwise; with no activity the string is discarded.
                    activity.runOnUiThread(TextUpdateTask(b, str, 0))
                    return Unit
                }
                return Unit
            }
            4 -> {
                val requireContext = b.requireContext()
                WebBrowseLauncher.open(12, requireContext, UrlConfig.cHostAgencyCenter)
                Analytics.logEvent("host_agency_center_entry")
                return Unit
            }
            5 -> {
                val appVersionInfo = p as AppVersionInfo
                // Red dot shows only if the offered build beats both the installed versionCode and
                // the last build the user clicked through, e.g. installed 100, offered 105, stored
                // 103 gives a dot, while stored 105 gives none.
                if (appVersionInfo.appBuild > AppUtils.versionCode) {
                    val pref = AppPreferences.instance!!
                    if (pref.getInt("clicked_check_version_code") < appVersionInfo.appBuild) {
                        val settingBinding = b.binding
                        if (settingBinding != null) {
                            settingBinding.versionItem.setRedCircleVisible(true)
                            return Unit
                        }
                        return Unit
                    }
                    return Unit
                }
                return Unit
            }
            6 -> {
                // Blocks overlapping checks: a second tap while versionChecking is set only shows
                // a toast.
                if (b.versionChecking) {
                    AppUtils.showShortToastRes(2131886511)
                    return Unit
                }
                b.versionChecking = true
                val settingBinding = b.binding
                // A tap clears the red dot before the check starts.
                if (settingBinding != null && settingBinding.versionItem.isRedCircleVisible) {
                    val currentBinding = b.binding
                    if (currentBinding != null) {
                        currentBinding.versionItem.setRedCircleVisible(false)
                    }
                }
                val o = SwitchedFunction2(1, b)
                // The fetch runs on the main dispatcher in GlobalScope, so it is not tied to the
                // fragment's lifecycle.
                GlobalScope.launch(Dispatchers.Main) {
                    StoreLauncher.fetchVersionInfo(o)
                }
                return Unit
            }
            7 -> {
                val supportFragmentManager2 = b.parentFragmentManager
                val beginTransaction2 = supportFragmentManager2.beginTransaction()
                beginTransaction2.replace(android.R.id.content, SettingFragment(), null)
                beginTransaction2.addToBackStack(null)
                beginTransaction2.commit()
                return Unit
            }
            8 -> {
                val supportFragmentManager3 = b.parentFragmentManager
                val beginTransaction3 = supportFragmentManager3.beginTransaction()
                beginTransaction3.replace(android.R.id.content, ThemeFragment(), null)
                beginTransaction3.addToBackStack(null)
                beginTransaction3.commit()
                return Unit
            }
            9 -> {
                val view = p as View
                val context = view.context
                val actionDispatcher = ActionDispatcher(b, 8, context)
                // The owner and context go into the ActionDispatcher passed to the message dialog.
                DialogHelper.showMessageDialog(context, a_2.b(2131887279, context, "getString(...)"), actionDispatcher, true, null)
                return Unit
            }
            10 -> {
                val pageFragment = AnimatedPageFragment()
                val supportFragmentManager4 = b.parentFragmentManager
                val beginTransaction4 = supportFragmentManager4.beginTransaction()
                // setCustomAnimations affects only operations added after it, so it must come
                // before replace.
                beginTransaction4.setCustomAnimations(2130772044, 2130772045)
                beginTransaction4.addToBackStack(null)
                beginTransaction4.replace(android.R.id.content, pageFragment, null)
                beginTransaction4.commit()
                return Unit
            }
            else -> {
                // Default branch: any caseId not matched above opens the share dialog and logs the
                // share click.
                ForegroundStopper.run { b.showShareDialogFromFragment() }
                Analytics.logEvent("share_click_from_setting")
                return Unit
            }
        }
    }
}

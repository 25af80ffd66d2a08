package com.telvilia.vgo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.Analytics
import app.action.SwitchAction
import app.binding2.MainActivityBinding
import app.config2.DispatchRunnable
import app.deeplink.DeepLinkHelper
import app.envcheck.AsInfoUtils
import app.home.imptevent.ImptEvtClickAction
import app.image.BaseActivity
import app.log.LogUtil
import app.main.MainLaunchHooks
import app.main.MainTabsFragment
import app.main.StartupHostSelector
import app.media.util.LocaleResolver
import app.util2.ClickActionFunction
import app.webcache.WebBrowseLauncher
import androidx.lifecycle.lifecycleScope
import checkin.checkHasCheckedIn
import com.telvilia.vgo.module.task.checkin.CheckinMainViewResumeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login.MainLoginFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's main screen and the launcher. A logged-in user gets [MainTabsFragment] (home,
 * discover, moments, messages, mine); anyone else gets the login entry, [MainLoginFragment], whose
 * flow comes back here through [start] once signed in. The app icon and name cover the content
 * until the first intent has been handled.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launched.set(true)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val loggedIn = LocaleResolver.getInstance().isLoggedInWithProfile()
        LogUtil.info(TAG, "onCreate loggedIn: $loggedIn")
        // A recreated activity gets its fragments back from the saved state, so they are added
        // only on a fresh start.
        if (savedInstanceState == null) {
            val fragment = if (loggedIn) MainTabsFragment() else MainLoginFragment()
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment, if (loggedIn) TAG_TABS else TAG_LOGIN)
                .commit()
        }
        if (loggedIn) {
            MainLaunchHooks.launchCallback?.onMainLaunched(this)
            // The remote config is read from disk off the main thread; host selection starts once
            // it is loaded.
            GlobalScope.launch(Dispatchers.IO) {
                DispatchRunnable(0, StartupHostSelector()).run()
            }
            AsInfoUtils.buildInfoAsync(application as MyApplication) { ClickActionFunction(28).invoke(it) }
        }
        SwitchAction(6, this).invoke()
    }

    /**
     * The main view's resume listener (IAppMainViewResume) of the check-in: it asks the server whether today is
     * checked in, which also hands a new user their rewards, and shows either dialog.
     */
    override fun onResume() {
        super.onResume()
        if (LocaleResolver.getInstance().isLoggedInWithProfile()) {
            lifecycleScope.launch { checkHasCheckedIn(CheckinMainViewResumeListener()) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        SwitchAction(6, this).invoke()
    }

    /**
     * The link the intent opens the app with: its data when started from a link, else a "url"
     * extra (push payloads arrive as string extras). Null when there is nothing to follow.
     */
    fun parseIntent(intent: Intent?): String? {
        if (intent == null) return null
        val data = intent.dataString
        if (!data.isNullOrEmpty()) return data
        val url = intent.getStringExtra("url")
        return if (url.isNullOrEmpty()) null else url
    }

    /** Follows a link found by [parseIntent]: app links in the app, any other link in the browser. */
    fun handleParsedIntent(link: String?) {
        if (link.isNullOrEmpty()) return
        LogUtil.info(TAG, "handle intent link: $link")
        DeepLinkHelper.openAppLink(this, link)
    }

    /** Shows the page an intent from [app.launcher.AppComponentProvider.openHome] asks for, once. */
    fun openTab(intent: Intent?) {
        if (intent == null || !intent.hasExtra(EXTRA_TAB)) return
        val tabs = supportFragmentManager.findFragmentByTag(TAG_TABS) as? MainTabsFragment ?: return
        tabs.openTab(intent.getIntExtra(EXTRA_TAB, 0), intent.getStringExtra("home_jump_position"))
        intent.removeExtra(EXTRA_TAB)
    }

    /** Called by the important-event sheets when their detail button is clicked. */
    fun onConfirmViewClick(action: ImptEvtClickAction) {
        LogUtil.info(TAG, "onConfirmViewClick $action")
        if (action.actionType == ImptEvtClickAction.ACTION_TYPE_PAGE) {
            val url = action.url
            if (!url.isNullOrEmpty()) {
                WebBrowseLauncher.open(12, this, url)
            }
        }
        Analytics.logEvent("impt_event_check_detail_click")
    }

    companion object {
        private const val TAG = "MainActivity"
        private const val TAG_TABS = "MainTabsFragment"
        private const val TAG_LOGIN = "MainLoginFragment"
        const val EXTRA_TAB = "main_tab"

        /** True once a main screen has been created in this process. */
        @JvmField
        val launched = AtomicBoolean(false)

        /** Opens the main screen as the only screen of a new task, e.g. after login. */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts the wallet's tabbed pages. createBinding inflates the root layout and requires both a top
 * bar and a ViewPager2. onViewCreated gives the pager a TopicPagerAdapter, links the top bar's
 * tabs to it, opens the tab named by the PageTabIndex argument and wires the top bar's end button.
 * Each onResume may also start a background third-party recharge fetch, limited to once an hour by
 * a timestamp kept in app preferences.
 */
package app.ui.callbacks

import android.content.SharedPreferences
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.widget.ViewPager2
import app.binding2.TopBarPagerBinding
import app.cache.key.CoroutineMutex
import app.ui.dispatch2.EventDispatcher as EndButtonClickAction
import app.view.setOnSafeClickListener
import app.log.LogUtil
import app.moment.topic.TopicPagerAdapter
import app.wallet2.fetchThirdPartyRecharge
import app.rennefen.TabClickListener
import app.ui.base.BaseFragmentV1
import app.ui2.SwitchingCallback
import app.util2.AppPreferences
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBarTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WalletRootFragment : BaseFragmentV1<TopBarPagerBinding>() {
    
    val tracker: CoroutineMutex = CoroutineMutex(18)

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): TopBarPagerBinding {
        val view = inflater.inflate(R.layout.fragment_wallet_root, viewGroup, false)
        // i holds the id currently being looked up, so the exception below names whichever
        // required view was missing.
        var i = R.id.topBar
        val vgoTopBarTab = ViewLookup.findChildViewById(i, view) as VgoTopBarTab?
        if (vgoTopBarTab != null) {
            i = R.id.topBarPager
            val viewPager2 = ViewLookup.findChildViewById(i, view) as ViewPager2?
            if (viewPager2 != null) {
                return TopBarPagerBinding(
                    view as LinearLayout,
                    vgoTopBarTab,
                    viewPager2
                )
            }
        }
        throw kotlin.NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources()
                    .getResourceName(i)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        val currentTimestamp = System.currentTimeMillis()
        // A stored 0 means no fetch has been recorded, which always triggers one. For example, a
        // last fetch 59 minutes ago gives 3,540,000 ms, which is under 3,600,000, so that resume
        // skips the fetch.
        val lastFetchTimestamp = (AppPreferences.instance!!.prefs as SharedPreferences)
            .getLong("fetch_third_party_recharge_timestamp", 0)
        // Fetch the third party recharge info at most once an hour
        if (lastFetchTimestamp == 0L || currentTimestamp - lastFetchTimestamp >= 60 * 60 * 1000L /*one hour*/) {
            // The timestamp is stored as soon as the fetch is launched, not when it finishes, so a
            // fetch that fails still blocks retries for an hour. GlobalScope keeps the fetch
            // running after the fragment goes away.
            GlobalScope.launch(Dispatchers.IO) { fetchThirdPartyRecharge() }
            // This putLong takes the value first and the key second.
            AppPreferences.instance!!.putLong(
                System.currentTimeMillis(),
                "fetch_third_party_recharge_timestamp"
            )
            LogUtil.info("HandleWalletRootViewResume", "onResume do fetch third party recharge info")
        } else {
            LogUtil.info("HandleWalletRootViewResume", "onResume do not fetch third party recharge info because interval")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val topicPagerAdapter = TopicPagerAdapter(
            getChildFragmentManager(),
            lifecycle as LifecycleRegistry,
            5
        )
        binding?.pager?.setAdapter(topicPagerAdapter)
        val topBarPagerBinding = binding
        if (topBarPagerBinding != null) {
            val tabLayout = topBarPagerBinding.topBar.tabLayout
            val viewPager2 = topBarPagerBinding.pager
            // Placed after setAdapter because TabLayoutMediator.attach needs the ViewPager2 to
            // already have an adapter. Passing true makes the tabs rebuild when the adapter's data
            // changes, and SwitchingCallback sets up each tab.
            TabLayoutMediator(
                tabLayout,
                viewPager2,
                true,
                SwitchingCallback(
                    12,
                    this
                )
            ).attach()
            viewPager2.registerOnPageChangeCallback(TabClickListener(1))
        }
        // When there are no arguments or no PageTabIndex, the first tab opens. false jumps
        // straight to the tab without a scroll animation.
        val pageTabIndex = arguments?.getInt("PageTabIndex", 0) ?: 0
        binding?.pager?.setCurrentItem(pageTabIndex, false)
        binding?.topBar?.imageButtonEnd?.setImageResource(R.drawable.ic_wallet_more)
        binding?.topBar?.setImageButtonEndVisible(true)
        binding?.topBar?.imageButtonEnd?.setOnSafeClickListener(EndButtonClickAction(4, this))
    }
}

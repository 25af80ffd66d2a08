/*
 * Hosts a page with an auto-scrolling carousel above a tab strip and a pager. createBinding
 * inflates the layout and collects its required children into an EmptyViewBinding, throwing if any
 * is absent. onViewCreated builds the tab keys, wires the pager and TabLayout, picks the starting
 * tab from the arguments and attaches the carousel adapter. Carousel data arrives through
 * RankWallRepository.weldaNexCarousel, which is observed with the view lifecycle. onResume starts
 * scrolling and requests a fetch, and onPause stops scrolling; both the tab list and the fetch
 * depend on AlraToHelper.cachedSwitch.
 */
package app.weldanex

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.adapter3.FunctionObserver
import app.binding2.EmptyViewBinding
import app.chatroom.ui.UiActionLambda
import app.home.TabPagerAdapter
import app.home.actions.RankWallRepository
import app.result.LazyFactory
import app.rtc.DispatchFunction0
import app.tabs.TabConfigurator
import app.ui.base.BaseFragmentV1
import views.ViewLookup
import app.alrato.AlraToHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.widget.widget.list.AutoScrollRecyclerView
import com.telvilia.widget.widget.topbar.VgoTopBar
import kotlinx.coroutines.launch

class WeldaNexFragment : BaseFragmentV1<EmptyViewBinding>() {
    /**
     * Created on the first read of value, in onViewCreated. Because it lives on the fragment, the
     * same adapter is reused if the view is recreated. The cast fails if DispatchFunction0(25)
     * returns another type.
     */
    val carouselAdapter: Lazy<WeldaNexCarouselAdapter> =
        LazyFactory.create { DispatchFunction0(25)() as WeldaNexCarouselAdapter }

    /**
     * Tab keys in pager order. Their indices decide which page setCurrentItem opens.
     */
    val tabs = ArrayList<String>()

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): EmptyViewBinding {
        val inflate = inflater.inflate(R.layout.dialog_app_version_bonus_item, viewGroup, false)
        // missingId tracks the child about to be looked up, so the exception names the first one
        // that is absent.
        var missingId = R.id.aa_rv_sub_nav_active_ranks
        val autoScrollRecyclerView: AutoScrollRecyclerView? =
            ViewLookup.findChildViewById(R.id.aa_rv_sub_nav_active_ranks, inflate) as AutoScrollRecyclerView?
        if (autoScrollRecyclerView != null) {
            missingId = R.id.gl_timeline
            val constraintLayout: ConstraintLayout? =
                ViewLookup.findChildViewById(R.id.gl_timeline, inflate) as ConstraintLayout?
            if (constraintLayout != null) {
                missingId = R.id.timeline
                val tabLayout: TabLayout? = ViewLookup.findChildViewById(R.id.timeline, inflate) as TabLayout?
                if (tabLayout != null) {
                    missingId = R.id.grab_red_packet_loading
                    val vgoTopBar: VgoTopBar? =
                        ViewLookup.findChildViewById(R.id.grab_red_packet_loading, inflate) as VgoTopBar?
                    if (vgoTopBar != null) {
                        missingId = R.id.red_packet_user_lucky_info_tv
                        val textView: TextView? =
                            ViewLookup.findChildViewById(R.id.red_packet_user_lucky_info_tv, inflate) as TextView?
                        if (textView != null) {
                            missingId = R.id.vp_main_container
                            val viewPager2: ViewPager2? =
                                ViewLookup.findChildViewById(R.id.vp_main_container, inflate) as ViewPager2?
                            if (viewPager2 != null) {
                                // The root is cast to ConstraintLayout. The constraintLayout and
                                // vgoTopBar children are checked but not stored in the binding.
                                val emptyViewBinding: EmptyViewBinding =
                                    EmptyViewBinding(inflate as ConstraintLayout, autoScrollRecyclerView, tabLayout, textView, viewPager2)
                                return emptyViewBinding
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onPause() {
        super.onPause()
        // binding is nullable, so a pause without a view does nothing.
        val binding: EmptyViewBinding? = this.binding
        binding?.binding?.stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        var binding: EmptyViewBinding? = this.binding
        binding?.let {
            it.binding.startAutoScroll()
        }
        // A fetch runs on every resume. The flag passed is true for any cachedSwitch value other
        // than false.
        lifecycleScope.launch {
            RankWallRepository.fetchWeldaNexCarousel(AlraToHelper.cachedSwitch != false)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val tabs: MutableList<String> = tabs
        // Cleared first, so a recreated view does not append the keys a second time.
        tabs.clear()
        var default: String = "gift"
        // The game tab is shown only when the switch is explicitly off.
        if (AlraToHelper.cachedSwitch != false) {
            tabs.addAll(listOf("gift", "user"))
        } else {
            tabs.addAll(listOf("gift", "game", "user"))
        }
        val binding = binding
        binding?.let {
            it.viewPager.setAdapter(TabPagerAdapter(this, this))
            it.tabLayout.addOnTabSelectedListener(NotificationTabListener())
            TabLayoutMediator(
                it.tabLayout,
                it.viewPager,
                true,
                TabConfigurator(it, 7, this)
            ).attach()
            val resultBundle: Bundle? = arguments
            // extra_tab replaces the default "gift". Example: with the switch off, "game" gives
            // index 1. With it on, "game" gives -1, and the check below then leaves the pager
            // where it is.
            val tabIndex: Int = if (resultBundle != null) {
                val extraTab: String? = resultBundle.getString("extra_tab", "gift")
                // getString can still return null when the key holds null; default then stays
                // "gift".
                if (extraTab != null) default = extraTab
                tabs.indexOf(default)
            } else {
                tabs.indexOf(default)
            }
            if (tabIndex != -1) {
                // Passing false skips the page-change animation.
                it.viewPager.setCurrentItem(tabIndex, false)
            }
        }
        val binding2: EmptyViewBinding? = this.binding
        binding2?.let {
            val recyclerView: AutoScrollRecyclerView = it.binding
            // A LinearLayoutManager built from only a context lays items out vertically.
            val linearLayoutManager = LinearLayoutManager(recyclerView.getContext())
            recyclerView.setLayoutManager(linearLayoutManager)
            recyclerView.setHasFixedSize(true)
            recyclerView.setAutoScrollTime(32)
            recyclerView.setAdapter(this.carouselAdapter.value)
        }
        // Observation is tied to the view lifecycle, so it ends when the view is destroyed and is
        // registered again on each onViewCreated.
        RankWallRepository.weldaNexCarousel.observe(
            getViewLifecycleOwner(),
            FunctionObserver(UiActionLambda(19, this), 0.toByte())
        )
    }
}

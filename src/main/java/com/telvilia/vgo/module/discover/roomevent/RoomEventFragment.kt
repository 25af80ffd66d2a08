/*
 * Builds a discover page from a banner, a tab row and a ViewPager2 of pages, then starts loading
 * its data. onCreateView inflates the layout and binds the three required children, throwing if
 * any is absent. onViewCreated wires banner clicks, the pager adapter, the tab-to-page mediator
 * and tab selection. It then observes two view model LiveData streams and launches the load
 * coroutine. The binding exists only between view creation and onDestroyView, so every use of it
 * is null-checked.
 */
package com.telvilia.vgo.module.discover.roomevent

import app.result.LazyFactory
import analytics.Analytics
import android.graphics.Typeface
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import app.ui.base.ResultCallback
import app.binding2.RoomEventLayoutBinding as MultiLayoutBinding
import com.bumptech.glide.load.engine.i_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.widget.widget.ui.BannerWidget
import app.discover.list.RoomEventListFragment
import app.home.HomeTabFragment
import app.home.TabPagerAdapter
import coroutines.CoroutineLauncher
import app.calculator.ObserverFunctionAdapter
import app.roomevent.RoomEventItemClickListener
import app.roomevent.RoomEventLoadCoroutine
import app.roomevent.RoomEventObserver
import app.roomevent.RoomEventTabListener
import app.roomevent.RoomEventViewModel
import app.roomevent.RoomEventViewModelOwnerProvider

class RoomEventFragment : BaseFragment() {
    /**
     * The view model is built on first read through owner providers 0 and 1, and that first read
     * happens in onViewCreated.
     */
    val viewModel by LazyFactory.createViewModelLazy(
        this,
        RoomEventViewModel::class,
        RoomEventViewModelOwnerProvider(this, 0),
        RoomEventViewModelOwnerProvider(this, 1),
    )

    val tabIndexMap: Map<Int, Int> = mapOf(
        0 to 0,
        1 to 1,
        2 to 2,
        3 to 3,
    )
    /**
     * Holds the title string resource for each of the positions 0 to 3.
     */
    val tabTitleResIds: Map<Int, Int> = mapOf(
        0 to 2131886634,
        1 to 2131886636,
        2 to 2131886631,
        3 to 2131886637
    )

    var tabCount = 3

    var binding: MultiLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558717, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131363907
        // Each lookup runs only if the previous view was found, and missingId is advanced before
        // each lookup. On failure it therefore names the first absent view: banner, then tab
        // layout, then pager.
        val bannerWidget = ViewLookup.findChildViewById(2131363907, view) as BannerWidget?
        if (bannerWidget != null) {
            missingId = 2131364262
            val tabLayout = ViewLookup.findChildViewById(2131364262, view) as TabLayout?
            if (tabLayout != null) {
                missingId = 2131365371
                val viewPager = ViewLookup.findChildViewById(2131365371, view) as ViewPager2?
                if (viewPager != null) {
                    // The inflated root must be a LinearLayout; any other root type throws
                    // ClassCastException here.
                    val root = view as LinearLayout
                    binding = MultiLayoutBinding(root, bannerWidget, tabLayout, viewPager, 3)
                    return root
                }
            }
        }
        // The error message reports the resource name of the missing view rather than its number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held. notifyCurrentChild and the setup
        // code then do nothing until the next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so each return to the page logs the event again.
        Analytics.logEvent("discover_activity_page_show", "type", "1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.also {
            (it.secondView as BannerWidget).setOnItemClickListener(RoomEventItemClickListener(this))
            val eventListAdapter = TabPagerAdapter(this@RoomEventFragment, this@RoomEventFragment)
            val viewPager = it.fourthView as ViewPager2
            viewPager.adapter = eventListAdapter
            // With swiping off, pages change only through the tabs or code.
            viewPager.isUserInputEnabled = false

            val tabListener = ResultCallback(this, 4, it)
            val tabLayout = it.thirdView as TabLayout
            // Links the tabs with the pager pages
            val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, true, tabListener)
            // attach needs the pager's adapter to be set already, or TabLayoutMediator throws.
            // With autoRefresh true, the tabs are rebuilt whenever the adapter's data changes.
            tabLayoutMediator.attach()
            tabLayout.addOnTabSelectedListener(RoomEventTabListener(this))
        }

        // Both observers are tied to viewLifecycleOwner, so they stop with the view and are not
        // stacked up when the view is recreated.
        viewModel.data.observe(viewLifecycleOwner, ObserverFunctionAdapter(15, RoomEventObserver(this, 0)))
        viewModel.result.observe(viewLifecycleOwner, ObserverFunctionAdapter(15, RoomEventObserver(this, 1)))
        val value = viewModel
        // The load runs in viewModelScope, so it survives view recreation and is cancelled only
        // when the view model is cleared. It starts again on every onViewCreated.
        CoroutineLauncher.launch(value.viewModelScope, null, null, RoomEventLoadCoroutine(value, null), 3)
    }

    /**
     * Tells a HomeTabFragment parent whether the current page has content. It does nothing if the
     * page fragment does not exist yet, is not a RoomEventListFragment, or the parent is not a
     * HomeTabFragment.
     */
    fun notifyCurrentChild() {
        binding?.also {
            // The page is found by the tag "f" plus the current item. That matches
            // FragmentStateAdapter's tags only when item ids equal positions.
            val currentChild = childFragmentManager.findFragmentByTag("f${(it.fourthView as ViewPager2).currentItem}")
            (currentChild as? RoomEventListFragment)?.also { pageFragment ->
                (parentFragment as? HomeTabFragment)?.updateScrollFlags(pageFragment.hasContent())
            }
        }
    }

    companion object {
        /**
         * Gives a selected tab 15sp bold text and any other tab 14sp regular text. It acts only on
         * tabs whose custom view holds android.R.id.text1, and a null tab is ignored.
         */
        @JvmStatic
        fun updateTabTextStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
            tab?.also {
                val tabText = it.customView?.findViewById<TextView?>(android.R.id.text1)
                tabText?.also { textView ->
                    if (isSelected) {
                        textView.textSize = 15f
                        textView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        textView.textSize = 14f
                        textView.typeface = Typeface.DEFAULT
                    }
                }
            }
        }
    }
}

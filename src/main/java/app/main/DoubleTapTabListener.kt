/*
 * A touch listener that turns a quick second tap into a page action, chosen by which item the main
 * view pager shows. A first tap, or any tap 500 ms or more after the stored time, only records the
 * time. A quicker tap on item 0 finds the home fragment and, for the "latest", "room" or
 * "newUserRoom" tabs, calls onDoubleClick on that tab's page. On item 2 it calls
 * backToTopOrRefresh on the fragment tagged "f2". Every event is consumed.
 */
package app.main

import android.view.MotionEvent
import android.view.View
import app.binding2.LotteryEntryBinding
import app.home.roomlist.HomeFragment
import com.google.android.material.tabs.TabLayout
import com.telvilia.vgo.module.home.inter.DoubleClickListener
import com.telvilia.vgo.module.moment.main.IBackToTopOrRefreshInterface

/**
 * Detects a second tap within 500 ms of the previous one and passes it on to the
 * page shown in the main view pager.
 */
class DoubleTapTabListener(val fragment: MainTabsFragment) : View.OnTouchListener {

    /**
     * Zero means no tap yet; it is not reset by a quick second tap, so later taps within 500 ms of
     * the first also count.
     */
    var lastTouchTime: Long = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Example: a tap at 1000 stores 1000; a tap at 1300 is 300 ms later and falls
                // through; a tap at 1600 is 600 ms later and starts over.
                if (lastTouchTime == 0L || System.currentTimeMillis() - lastTouchTime >= 500L) {
                    lastTouchTime = System.currentTimeMillis()
                    return true
                }
                // A null binding gives a null item, which matches no branch.
                val currentItem = (fragment.binding as LotteryEntryBinding?)?.viewPager?.currentItem
                when (currentItem) {
                    0 -> {
                        val homeFragment = fragment.childFragmentManager.findFragmentByTag("f0") as HomeFragment?
                        if (homeFragment != null) {
                            val tabBinding = homeFragment.binding?.tabBinding
                            if (tabBinding != null) {
                                val selectedTabPosition = (tabBinding.tabLayout as TabLayout).selectedTabPosition
                                when (homeFragment.tabList[selectedTabPosition]) {
                                    "latest", "room", "newUserRoom" -> {
                                        // view pager pages are tagged "f" + item id
                                        val page = homeFragment.childFragmentManager
                                            .findFragmentByTag("f" + homeFragment.adapter.getItemId(selectedTabPosition))
                                        if (page is DoubleClickListener) {
                                            page.onDoubleClick()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    2 -> {
                        (fragment.childFragmentManager.findFragmentByTag("f2") as? IBackToTopOrRefreshInterface)?.backToTopOrRefresh()
                    }
                }
            }
            // Returning true keeps the view's own touch handling from running, so performClick is
            // what still delivers the click.
            MotionEvent.ACTION_UP -> {
                v.performClick()
                return true
            }
        }
        return true
    }
}

/*
 * Fragment hosting a TabLayout above a ViewPager2 with three fixed tabs. onViewCreated refills
 * titleIds with three string resources and typeIds with the bytes 2, 3 and 4 in the same order. It
 * then hands a copy of the type list to GiftPagerAdapter and binds tabs to pages through
 * TabLayoutMediator. createBinding throws if either child view is missing.
 */
package ui.tabs

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.diff.ListenerAdapter
import app.ui.binding.LinearTabPagerBinding
import app.ui.dialog.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabPagerFragment : BaseBindingFragment<LinearTabPagerBinding>() {
    /**
     * Cleared and refilled on every onViewCreated, so recreating the view does not append
     * duplicates.
     */
    val titleIds = mutableListOf<Int>()
    val typeIds = mutableListOf<Byte>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearTabPagerBinding {
        val itemView = inflater.inflate(2131558504, container, false)
        // id reported if a required child view is missing
        var missingId = 2131364260
        val tabLayout = ViewLookup.findChildViewById(2131364260, itemView) as TabLayout?
        if (tabLayout != null) {
            // missingId moves to the pager id only after the tab layout is found, so the exception
            // names the first missing view.
            missingId = 2131365363
            val viewPager = ViewLookup.findChildViewById(2131365363, itemView) as ViewPager2?
            if (viewPager != null) {
                return LinearTabPagerBinding(itemView as LinearLayout, tabLayout, viewPager)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            itemView.resources.getResourceName(missingId)
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mutableList = this.titleIds
        mutableList.clear()
        mutableList.add(2131887696)
        mutableList.add(2131887703)
        mutableList.add(2131887699)
        val mutableListOf = this.typeIds
        mutableListOf.clear()
        mutableListOf.add(2.toByte())
        mutableListOf.add(3.toByte())
        mutableListOf.add(4.toByte())

        val binding = this.binding
        // With no binding nothing is set up, though both lists have already been filled.
        if (binding != null) {

            val pagerView = binding.viewPager2
            // 设置adapter
            pagerView.adapter = GiftPagerAdapter(this@TabPagerFragment, ArrayList<Any?>(mutableListOf))

            val tabView = binding.tabLayout
            // 关联tab-viewpager
            TabLayoutMediator(tabView, pagerView, true, ListenerAdapter(9, this@TabPagerFragment)).attach()
        }
    }
}

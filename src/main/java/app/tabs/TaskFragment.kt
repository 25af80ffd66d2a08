/*
 * Sets up a tab strip over a ViewPager2 after the view is created, with pages from TabPagerAdapter
 * and tab colours handled by TabColorListener.
 */
package app.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ConstraintTabPagerBinding
import app.home.TabPagerAdapter
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.common.A_2

class TaskFragment : BaseFragmentV1<ConstraintTabPagerBinding>() {
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = ConstraintTabPagerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The run block only executes while a binding exists, so nothing is wired if it is null.
        binding?.run {
            viewPager.adapter = TabPagerAdapter(this@TaskFragment, this@TaskFragment)
            tabLayout.addOnTabSelectedListener(TabColorListener(this@TaskFragment))
            // attach must come after the adapter is set. With autoRefresh set to true, tabs are
            // rebuilt whenever the adapter's data changes.
            TabLayoutMediator(tabLayout, viewPager, true, A_2(8, this@TaskFragment)).attach()
        }
    }
}

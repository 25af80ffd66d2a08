/*
 * Serves the moment detail screen both as its pull-to-refresh listener and as the tab titler for
 * its TabLayoutMediator. A refresh asks the moment, comment and comment-input view models to
 * reload, and skips whichever of the last two is null.
 */
package app.moment4

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ui.binding.TextLayoutBinding
import android.view.LayoutInflater

class MomentPageListener(
    val fragment: MomentDetailFragment
) : OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.apply {
            momentViewModel.getMomentDetail()
            commentViewModel?.refreshMomentInfo()
            commentInputViewModel?.loadMoment()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Inflated without a parent, so the tab's custom view carries no layout params from a
        // container.
        val tabViewBinding = TextLayoutBinding.bindCompact(
            LayoutInflater.from(fragment.context)
                .inflate(R.layout.text_layout, null, false)
        )

        tab.customView = tabViewBinding.root

        val text = tabViewBinding.text
        // Positions other than 0 and 1 keep whatever text the inflated view already has.
        when (position) {
            0 -> text.setText(R.string.vgo_moment_tab_detail)
            1 -> text.setText(R.string.vgo_moment_tab_comment)
        }
    }
}

package search

import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.telvilia.vgo.module.search.SearchActivity

/**
 * The search screen's tabs: choosing a tab runs the typed keyword again under that tab, so its
 * page shows results for the same text. An empty input searches nothing.
 */
class SearchTabSelectedListener(val activity: SearchActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val keyword = (activity.binding.c as EditText).text.toString()
        if (keyword.isNotBlank()) {
            activity.viewModel.dispatch(SearchAction(tab.position, keyword))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

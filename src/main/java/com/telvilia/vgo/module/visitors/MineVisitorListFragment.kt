package com.telvilia.vgo.module.visitors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.ui.dispatch2.VisitorListFragment
import app.ui.dispatch2.VisitorListModel
import app.ui.dispatch2.VisitorsFragment
import com.telvilia.vgo.R

/**
 * The current user's visitors: a user allowed to see them (viewVisitors) gets the whole list,
 * any other user the latest few and the offer to upgrade.
 */
class MineVisitorListFragment : Fragment() {

    private val viewModel: VisitorListModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = R.id.visitor_page_container }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the page that was shown.
        if (savedInstanceState == null) {
            val state = viewModel.stateLiveData.value
            val canViewVisitors = (state as? Resource.Success)?.data?.viewVisitors == true
            childFragmentManager.commit {
                replace(
                    R.id.visitor_page_container,
                    if (canViewVisitors) VisitorListFragment() else VisitorsFragment()
                )
            }
        }
    }
}

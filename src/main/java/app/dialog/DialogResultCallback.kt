package app.dialog

import androidx.lifecycle.lifecycleScope
import app.moment.topic3.MomentTopicListFragment
import app.moment.topic3.TopicListFetchContinuation
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/** Pull to refresh of the topic list (kind 10): fetches a new topic listing for the fragment. */
class DialogResultCallback(private val kind: Int, private val fragment: MomentTopicListFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.lifecycleScope.launch(block = TopicListFetchContinuation(fragment.viewModel))
    }
}

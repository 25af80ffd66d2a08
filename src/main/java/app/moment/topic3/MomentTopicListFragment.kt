/*
 * Shows a pull-to-refresh, paged list of topics. onCreate passes the source type from the
 * arguments to the adapter and the view model, and onViewCreated binds the adapter and three view
 * model LiveData streams to the views. loadTopics runs RefreshCoroutine, also when the user asks
 * to go back to the top while the list is already there.
 */
package app.moment.topic3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding2.FragmentTopicListBinding
import app.dialog.DialogResultCallback
import app.log.LogUtil
import app.ui.base.BaseFragmentV1
import app.ui.callbacks.MultiTypeCallback
import app.utils2.ScreenUtils
import com.telvilia.vgo.module.moment.main.IBackToTopOrRefreshInterface
import kotlinx.coroutines.CoroutineScope

open class MomentTopicListFragment : BaseFragmentV1<FragmentTopicListBinding>(), IBackToTopOrRefreshInterface {

    private val tag = MomentTopicListFragment::class.java.simpleName

    val viewModel: SwitchMapViewModel by viewModels()

    fun loadTopics() {
        // launchWhenResumed starts the block only once the lifecycle is RESUMED and suspends it
        // while below, so a call made in the background waits until the fragment shows again.
        lifecycleScope.launchWhenResumed(RefreshCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    val adapter by lazy {
        TopicAdapter(TopicAdapter.DIFF_CALLBACK)
    }

    /** A topic was unfollowed from this list: the list is loaded again so it leaves the list. */
    fun onRequestSuccess() {
        loadTopics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // -1 marks a missing argument. Type 3 hides the follow buttons in the adapter and
            // sends unfollows through a confirmation dialog; with null arguments nothing is set or
            // logged.
            val sourceType = getInt("param_source_type", -1)
            if (sourceType != -1) {
                adapter.sourceType = sourceType
                viewModel.pendingIndex = sourceType
            } else {
                LogUtil.logError(tag, "MomentTopicListFragment missing sourceType.")
            }
        }
    }

    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTopicListBinding = FragmentTopicListBinding.inflate(
        inflater, container, false
    )

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            refreshLayout.v0 = DialogResultCallback(10, this@MomentTopicListFragment)
            recyclerView.adapter = adapter
            adapter.listener = MultiTypeCallback(16, this@MomentTopicListFragment)
        }
        // By index: 0 feeds paged lists to the adapter, 1 gives a Boolean for the empty view, and
        // 2 gives network states that end the refresh.
        viewModel.firstLiveData.observe(viewLifecycleOwner, Observer(TopicListObserver(this, 0)))
        viewModel.secondLiveData.observe(viewLifecycleOwner, Observer(TopicListObserver(this, 1)))
        viewModel.thirdLiveData.observe(viewLifecycleOwner, Observer(TopicListObserver(this, 2)))

        binding?.refreshLayout?.i()
    }

    final override fun getTopBarView(): View? = null

    final override fun backToTopOrRefresh() {
        binding?.apply {
            if (recyclerView.canScrollVertically(-1)) {
                // Beyond ten screen heights it jumps rather than animates: with a 2000 px screen,
                // an offset of 25000 jumps and 15000 scrolls smoothly. When the list is already at
                // the top, it is loaded again.
                if (recyclerView.computeVerticalScrollOffset() > ScreenUtils.getScreenHeight(root.context) * 10) {
                    recyclerView.scrollToPosition(0)
                } else {
                    recyclerView.smoothScrollToPosition(0)
                }
            } else {
                loadTopics()
            }
        }
    }
}

/*
 * Shows a paged list of moment topics with pull-to-refresh, an empty view, and a vertical
 * RecyclerView decorated with spacing and a weekly divider. An activity-scoped MomentPostViewModel
 * and a fragment-scoped PagedViewModel feed it. onViewCreated wires the adapter and decorations,
 * then observes refreshTriggerView and the list model's dataA, dataB and dataC through
 * TopicStateFunction. It calls the refresh layout's i() only after those observers are in place.
 * The adapter is created lazily by SingletonProvider and lives as long as the fragment instance,
 * across view recreation.
 */
package app.moment.topic

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.calculator.ObserverFunctionAdapter
import app.diff.ListenerAdapter as CallbackDispatcher
import app.diff.LazyProducer
import app.callback.CallbackDispatcher as ItemCallbacks
import app.binding2.FragmentTopicListBinding
import app.moment6.MomentPostViewModel
import app.result.LazyFactory
import app.ui.base.BaseFragmentV1
import app.util2.AppUtils
import app.widget.LinearSpacingDecoration
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class TopicListFragment : BaseFragmentV1<FragmentTopicListBinding>() {
    @JvmField
    var pendingScroll: Boolean = false

    /**
     * The store and factory come from the hosting activity through ViewOwnerProvider kinds 0 and
     * 1, so the instance outlives this fragment and is shared with other users of that activity
     * store; first access needs the fragment attached.
     */
    @JvmField
    val sharedViewModel: ViewModelLazy<MomentPostViewModel> =
        LazyFactory.createViewModelLazy(
            this,
            MomentPostViewModel::class,
            ViewOwnerProvider(this, 0),
            ViewOwnerProvider(this, 1),
        )

    @JvmField
    val adapter: Lazy<Any?>

    @JvmField
    val listViewModel: ViewModelLazy<PagedViewModel>

    init {
        // Kind 2 returns the fragment itself, so PagedViewModel is scoped to this fragment.
        val viewOwner = ViewOwnerProvider(this, 2)
        this.listViewModel =
            LazyFactory.createViewModelLazy(
                this,
                PagedViewModel::class,
                LazyProducer(2, viewOwner),
                null,
            )
        this.adapter = lazy(SingletonProvider(0))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = this.arguments
        if (arguments != null) {
            // A missing argument and an explicit -1 both leave the view model's default page
            // unchanged.
            val sourceType = arguments.getInt("topic_source_type", -1)
            if (sourceType != -1) {
                this.listViewModel.value.page = sourceType
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentTopicListBinding {
        val view = inflater.inflate(2131558692, group, false)
        // id always holds the view currently being looked up, so the exception names the first
        // required child that is missing.
        var id = 2131363354
        val emptyView: ListEmptyView? = ViewLookup.findChildViewById(2131363354, view)
        if (emptyView != null) {
            id = 2131363870
            val refreshLayout: SmartRefreshLayout? = ViewLookup.findChildViewById(2131363870, view)
            if (refreshLayout != null) {
                id = 2131364059
                val recyclerView: RecyclerView? = ViewLookup.findChildViewById(2131364059, view)
                if (recyclerView != null) {
                    return FragmentTopicListBinding(view as FrameLayout, emptyView, refreshLayout, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = this.binding
        if (binding != null) {
            binding.refreshLayout.v0 = CallbackDispatcher(2, this)
        }
        if (binding != null) {
            val value = this.adapter.value as TopicListAdapter
            val recyclerView = binding.recyclerView
            recyclerView.setAdapter(value)
            val root = binding.rootView
            // Orientation 1 is vertical, and the items are not laid out in reverse.
            recyclerView.setLayoutManager(LinearLayoutManager(root.getContext(), 1, false))
            recyclerView.addItemDecoration(
                LinearSpacingDecoration(
                    AppUtils.dpToPxRoundedInt(4),
                    1,
                    12,
                    false,
                )
            )
            val resources = root.getResources()
            // Divider gap of 24dp, with the line starting 20dp from the left and ending 18dp
            // before the right edge.
            recyclerView.addItemDecoration(
                TopicDividerDecoration(
                    resources,
                    AppUtils.dpToPxRoundedInt(24),
                    AppUtils.dpToPxRoundedInt(20),
                    AppUtils.dpToPxRoundedInt(18),
                )
            )
            (this.adapter.value as TopicListAdapter).callback = ItemCallbacks(1, this)
        }
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again on each onViewCreated.
        this.sharedViewModel.value.refreshTriggerView.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(6, TopicStateFunction(this, 0)),
        )
        val topicViewModel = this.listViewModel.value
        topicViewModel.dataA.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(6, TopicStateFunction(this, 1)),
        )
        topicViewModel.dataB.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(6, TopicStateFunction(this, 2)),
        )
        topicViewModel.dataC.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(6, TopicStateFunction(this, 3)),
        )
        val listBinding = this.binding
        if (listBinding != null) {
            listBinding.refreshLayout.i()
        }
    }
}

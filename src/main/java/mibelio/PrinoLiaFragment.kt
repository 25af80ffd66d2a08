/*
 * Shows a pull-to-refresh list. onCreateView inflates the layout, checks that its three required
 * child views exist and wraps them in binding. onViewCreated fills the adapter from viewModel's
 * list data and ends the refresh whenever refreshLiveData emits. The view model is scoped to the
 * host activity, so fragments in that activity share one instance. onViewCreated reads binding, so
 * it depends on onCreateView having succeeded.
 */
package mibelio

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActionDispatcher
import app.callback.ItemClickCallback
import app.adapter2.MultiTypeAdapter as PrinoLiaAdapter
import app.prinolia.PrinoLiaViewModel
import app.state2.RankItemDecoration
import app.ui.base.BaseFragment
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PrinoLiaFragment : BaseFragment() {
    private lateinit var binding: ActionDispatcher
    /**
     * Scoped to the activity's ViewModelStore, so it outlives this fragment's view.
     */
    val viewModel by createViewModelLazy(PrinoLiaViewModel::class,
        { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Held by the fragment instance, so it survives view recreation and is reattached in
     * onViewCreated.
     */
    private val adapter = PrinoLiaAdapter(3)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558620, container, false)
        // Tracks the id being checked, so the exception names whichever required view was missing
        // first.
        var missingId = 2131362391
        if (ViewLookup.findChildViewById<ListEmptyView>(2131362391, view) != null) {
            missingId = 2131363870
            val refreshLayout = ViewLookup.findChildViewById<SmartRefreshLayout>(2131363870, view)
            if (refreshLayout != null) {
                missingId = 2131363978
                val recyclerView = ViewLookup.findChildViewById<RecyclerView>(2131363978, view)
                if (recyclerView != null) {
                    // Throws ClassCastException if the inflated root is not a LinearLayout.
                    val root = view as LinearLayout
                    binding = ActionDispatcher(root, refreshLayout, recyclerView, 0)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.prinoLiaLiveData.observe(viewLifecycleOwner) { result ->
            val activities = result.activityPrinoLiaInfos
            // Replaces the whole list on every emission, then redraws every row.
            adapter.items.clear()
            adapter.items.addAll(activities)
            adapter.notifyDataSetChanged()
        }
        // Any emission ends the refresh, whatever its value.
        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            (binding.data as SmartRefreshLayout).finishRefresh()
        }
        (binding.extra as RecyclerView).apply {
            setHasFixedSize(true)
            addItemDecoration(RankItemDecoration(1))
            adapter = this@PrinoLiaFragment.adapter.apply {
                callback = ItemClickCallback(26, this@PrinoLiaFragment)
            }
        }
        (binding.data as SmartRefreshLayout).v0 =
            com.google.firebase.crashlytics.internal.common.A_2(20, this)
    }
}

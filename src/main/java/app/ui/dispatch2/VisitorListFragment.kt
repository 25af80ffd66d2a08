/*
 * Shows the visitor list from the activity-scoped VisitorListModel in a vertical RecyclerView with
 * a refresh layout and an empty state. onViewCreated wires the refresh callback, layout manager,
 * click listener and adapter; onStart then observes the model, swapping in each new list and
 * ending the refresh when a refresh-finished event arrives.
 */
package app.ui.dispatch2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter3.MultiTypeAdapter
import app.binding2.VisitorListBinding
import app.picker.CheckInCallback
import app.ui.base.BaseFragmentV1
import app.ui2.SwitchingCallback

class VisitorListFragment : BaseFragmentV1<VisitorListBinding>() {

    private val adapter = MultiTypeAdapter(2, false).apply { items = emptyList() }

    /**
     * Kept as a public Lazy so the same activity-scoped model can be reached from outside; the
     * delegate below resolves through it.
     */
    val viewModelLazy = activityViewModels<VisitorListModel>()

    private val viewModel: VisitorListModel by viewModelLazy

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VisitorListBinding {
        return VisitorListBinding.inflate(inflater, container, false)
    }

    /**
     * Observers are registered on every start and tied to the view lifecycle; registrations
     * from an earlier start are removed first so they do not pile up.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshFinishedEvent.removeObservers(viewLifecycleOwner)
        viewModel.visitors.removeObservers(viewLifecycleOwner)
        viewModel.refreshFinishedEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                binding?.refreshLayout?.finishRefresh()
            }
        }
        viewModel.visitors.observe(viewLifecycleOwner) { list ->
            binding?.emptyView?.setVisibility(if (list.isEmpty()) View.VISIBLE else View.GONE)
            binding?.recyclerView?.setVisibility(if (list.isNotEmpty()) View.VISIBLE else View.GONE)
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.refreshLayout?.v0 = SwitchingCallback(9, this)
        binding?.recyclerView?.apply {
            setHasFixedSize(true)

            this@apply.setLayoutManager(LinearLayoutManager(this@apply.context, RecyclerView.VERTICAL, false))
            // The qualified names are needed because inside apply a bare adapter means the
            // RecyclerView's own property.
            this@VisitorListFragment.adapter.clickListener = CheckInCallback(21, this@VisitorListFragment)
            adapter = this@VisitorListFragment.adapter
        }

    }
}

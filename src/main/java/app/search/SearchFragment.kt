/*
 * Searches users and shows recent search records, switching between a history panel (itemOne's
 * scroll view) and the result content. On view creation it observes this fragment's view model
 * state and data and the activity-shared SearchViewModel's actions. Each source goes to a
 * SearchResultHandler chosen by index, and then records are loaded. onSearch reloads records and
 * goes back to the history panel only while results are showing.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding2.DualEmptyListAltBinding
import app.calculator.ObserverFunctionAdapter
import app.prop.store.MultiTypeAdapter
import app.ui.base.BaseFragmentV1
import com.telvilia.vgo.module.search.SearchImpl
import login2.CaptchaResultCallback
import search.SearchViewModel
import app.view.ViewUtils

class SearchFragment : BaseFragmentV1<DualEmptyListAltBinding>(), SearchImpl {

    private val viewModel: DataLoadViewModel by viewModels()
    private val dialogViewModel: SearchViewModel by activityViewModels()

    /**
     * Gives SearchResultHandler access to the fragment-scoped view model.
     */
    fun getSearchViewModel(): DataLoadViewModel = viewModel

    /**
     * Starts empty, so the list binds before any result arrives.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter(1, false).apply {
        items = emptyList()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DualEmptyListAltBinding {
        return DualEmptyListAltBinding.inflate(inflater, container, false)
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    override fun onSearch() {
        if (binding?.content?.visibility == View.VISIBLE) {
            // History is refreshed before its panel becomes visible again.
            getSearchViewModel().loadData()
            binding?.content?.visibility = View.GONE
            binding?.itemOne?.scrollView?.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handler indices here are 1 for search results, 2 for dialog actions and 3 for history
        // records; 0 is the clear button below.
        getSearchViewModel().state.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SearchResultHandler(this, 1)))
        dialogViewModel.actions.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SearchResultHandler(this, 2)))
        getSearchViewModel().data.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SearchResultHandler(this, 3)))
        // The first load fills the history panel.
        getSearchViewModel().loadData()
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchFragment.adapter
        }
        adapter.state = CaptchaResultCallback(6, this)
        // The clear-history button goes to handler index 0, which deletes and then reloads.
        binding?.itemOne?.clearButton?.let { ViewUtils.setOnSafeClickListener(it, SearchResultHandler(this, 0)) }
    }
}

/*
 * Hosts the family search screen: it inflates and checks the layout, wires the search text, editor
 * action and clear icon, and renders the results that the view model publishes. A search trims the
 * input, writes it back into the field, and launches searchFamily in the view model's scope.
 * searchFamily posts the families to LiveData, which this fragment observes with the view's
 * lifecycle. Result rendering and the search tap both go through SearchCallbackFunction, which
 * reads this fragment's adapter and binding.
 */
package Vc

import app.dispatch.CommonActionLambda
import views.ViewLookup
import app.ui.base.BaseFragmentV1
import app.profile.adapters.MultiTypeListAdapter
import app.ui.dispatch.ActionDispatcher
import app.adapter3.FunctionObserver
import search.MultiTextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import app.binding2.FragmentFamilySearchBinding
import app.view.ViewUtils

class FamilySearchFragment : BaseFragmentV1<FragmentFamilySearchBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so published results survive view recreation while
     * the fragment instance lives.
     */
    val viewModel: FamilySearchViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so its items persist across view recreation;
     * SearchCallbackFunction replaces its contents on each result.
     */
    val adapter: MultiTypeListAdapter = MultiTypeListAdapter(2)

    /**
     * Does nothing when binding is null; otherwise each call starts a new request.
     */
    fun performSearch() {
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.let {
                showLoading(false, null, null)
                val searchInput = it.etSearch
                // Trims surrounding whitespace and writes the result back, so for input "  abc "
                // the field shows "abc" and "abc" is sent; setText also fires any text watchers on
                // the field.
                val trimmed = searchInput.text.toString().trim().toString()
                searchInput.setText(trimmed)
                val value = viewModel
                // Completion callback that searchFamily invokes on both success and failure.
                val onComplete = CommonActionLambda(29, this)
                // Launched in viewModelScope, so the request is cancelled when the view model is
                // cleared, not when the view is destroyed.
                value.viewModelScope.launch {
                    searchFamily(trimmed, onComplete, value)
                }
            }
        }
    }

    /**
     * Inflates the layout and looks up each required child in order, stopping at the first missing
     * one; resId always holds the ID last looked up, so the exception can name it. For example, if
     * the search field is absent, lookup stops with resId 2131362442 and the message names that
     * resource.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFamilySearchBinding {
        val inflated = inflater.inflate(2131558654, container, false)
        var resId = 2131362390
        val rPlaceholder = ViewLookup.findChildViewById(2131362390, inflated) as ListEmptyView?
        if (rPlaceholder != null) {
            resId = 2131362442
            val rSearch = ViewLookup.findChildViewById(2131362442, inflated) as EditText?
            if (rSearch != null) {
                resId = 2131362993
                val rClear = ViewLookup.findChildViewById(2131362993, inflated) as ImageView?
                if (rClear != null) {
                    resId = 2131363240
                    val rBack = ViewLookup.findChildViewById(2131363240, inflated) as ImageView?
                    if (rBack != null) {
                        resId = 2131363562
                        val rSearchBar = ViewLookup.findChildViewById(2131363562, inflated) as LinearLayout?
                        if (rSearchBar != null) {
                            resId = 2131363870
                            val rRefresh = ViewLookup.findChildViewById(2131363870, inflated) as SmartRefreshLayout?
                            if (rRefresh != null) {
                                resId = 2131363962
                                val rList = ViewLookup.findChildViewById(2131363962, inflated) as RecyclerView?
                                if (rList != null) {
                                    resId = 2131364325
                                    val rTopBar = ViewLookup.findChildViewById(2131364325, inflated) as VgoTopBar?
                                    if (rTopBar != null) {
                                        resId = 2131365079
                                        val rTvSearch = ViewLookup.findChildViewById(2131365079, inflated) as TextView?
                                        if (rTvSearch != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with another root type throws ClassCastException
                                            // here.
                                            return FragmentFamilySearchBinding(
                                                inflated as ConstraintLayout,
                                                rPlaceholder,
                                                rSearch,
                                                rClear,
                                                rList,
                                                rTvSearch,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(resId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view registers a fresh one and receives the current value.
        val results = viewModel.results
        val viewLifecycle = viewLifecycleOwner
        val l = SearchCallbackFunction(this, 0)
        results.observe(viewLifecycle, FunctionObserver(l))
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.let {
                val textView = it.tvSearch
                // Kind 1 makes a tap on the search text run performSearch.
                val l2 = SearchCallbackFunction(this, 1)
                ViewUtils.setOnSafeClickListener(textView, l2)
                val editText = it.etSearch
                editText.addTextChangedListener(MultiTextWatcher(7, it))
                editText.setOnEditorActionListener(SearchEditorActionListener(it, this))
                val imageView = it.ivClear
                val l3 = ActionDispatcher(26, it)
                ViewUtils.setOnSafeClickListener(imageView, l3)
                val recyclerView = it.rvList
                // The list needs both an adapter and a layout manager before it can display rows.
                recyclerView.adapter = this.adapter
                val linearLayoutManager = LinearLayoutManager(requireContext())
                recyclerView.layoutManager = linearLayoutManager
            }
        }
    }
}

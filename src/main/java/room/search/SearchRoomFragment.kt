/*
 * Shows a room-search screen for type 1 or 2, taken from the fragment arguments. The screen has a
 * search-history header, hot-word tags (type 2 only) and a result list. `onViewCreated` sets the
 * fragment-scoped view model's type, starts loading, and attaches observers to its live data and
 * to the activity-scoped shared view model. `createBinding` inflates the layout and insists on
 * five child views. `onSearch` reloads and swaps the content area for the history scroll view.
 */
package room.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import listeners.CallbackDispatcher as TagClickAction
import app.binding.SearchHistoryBinding
import app.binding2.DualEmptyListBinding
import app.calculator.ObserverFunctionAdapter
import app.dispatch.DeleteUserGameCallback
import app.log.LogUtil
import app.ui.base.BaseFragmentV1
import app.util2.dpToPxRoundedInt
import app.view.ViewUtils
import app.widget.TagChipView
import com.telvilia.vgo.module.search.SearchImpl
import com.telvilia.widget.widget.ui.ListEmptyView
import kotlinx.coroutines.launch
import search.SearchViewModel
import room.search.SearchResultCallback as AppContextHolder
import room.search.SearchTagsCallback as PrinoLiaFragment

class SearchRoomFragment : BaseFragmentV1<DualEmptyListBinding>(), SearchImpl {
    /**
     * The adapter starts with no items and `selectedIndex` -1, meaning no type; `onViewCreated`
     * replaces the index with the type when that type is valid.
     */
    val adapter = MedalMountAdapter(0).apply {
        this.items = emptyList<Any?>()
        selectedIndex = -1
    }

    /**
     * `roomViewModel` belongs to this fragment, while `sharedViewModel` is shared with the hosting
     * activity, so its `actions` can come from outside this fragment.
     */
    val roomViewModel: SearchRoomViewModel by viewModels()
    val sharedViewModel: SearchViewModel by activityViewModels()

    /**
     * Styles one hot-word chip: it sets a fixed background and text colour, adds 12dp margins on
     * both sides of the text, removes the icon, shows the word, makes the chip non-checkable, and
     * attaches a click handler built with this fragment and code 12.
     */
    fun bindHotWordTag(tagView: TagChipView, text: String) {
        tagView.findViewById<View>(2131363578)?.setBackgroundResource(2131231316)
        val textView = tagView.findViewById<TextView>(2131365147)
        if (textView != null) {
            textView.setTextColor(textView.resources.getColor(2131099836))
            (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginStart = dpToPxRoundedInt(12)
                params.marginEnd = dpToPxRoundedInt(12)
            }
        }
        tagView.setTagIcon(null)
        tagView.setTagText(text)
        tagView.setCheckable(false)
        ViewUtils.setOnSafeClickListener(tagView, TagClickAction(this, 12, tagView))
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or missing "type" key gives -1, which falls into the invalid
        // branch and leaves the view model's type unchanged.
        val type = arguments?.getInt("type", -1) ?: -1

        val adapter = adapter
        if (type == 1 || type == 2) {
            roomViewModel.type = type
            if (type == 2) {
                // Hot words are fetched only for type 2, and the fetch runs in the view model's
                // scope rather than the view's.
                roomViewModel.viewModelScope.launch { fetchHotWords(roomViewModel) }
            }
            // The type is assigned before `reload`, so anything reading `roomViewModel.type`
            // during the reload sees the new value.
            roomViewModel.reload()
            adapter.selectedIndex = type
            if (type == 2) {
                binding?.secondEmptyView?.tv?.setText(2131886483)
            }
        } else {
            LogUtil.logError("SearchRoomFragment", "get type invalid: $type")
        }

        // Observers use `viewLifecycleOwner`, so they are removed when the view is destroyed. The
        // callback index 0 or 1 selects which handler runs.
        roomViewModel.searchResult.observe(viewLifecycleOwner, ObserverFunctionAdapter(14, AppContextHolder(this, 0)))
        sharedViewModel.actions.observe(viewLifecycleOwner, ObserverFunctionAdapter(14, AppContextHolder(this, 1)))

        binding?.let { b ->
            val header = b.itemOne
            // Search history (selector 0) and hot words (selector 1) both render into the same
            // header binding, `itemOne`.
            roomViewModel.searchRecords.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(14, PrinoLiaFragment(header, this, 0))
            )
            roomViewModel.hotWords.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(14, PrinoLiaFragment(header, this, 1))
            )
        }

        binding?.recyclerView?.let { rv ->
            rv.setHasFixedSize(true)
            rv.layoutManager = LinearLayoutManager(rv.context)
            // The list shows the fragment's `adapter` field, whose selected index was set above.
            rv.adapter = adapter
        }

        adapter.callback = DeleteUserGameCallback(4, this)

        binding?.let { b ->
            ViewUtils.setOnSafeClickListener(b.itemOne.backButton, AppContextHolder(this, 2))
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): DualEmptyListBinding {
        val v = inflater.inflate(2131559278, group, false)
        // Id of the first required child that could not be found
        var missingId = 2131362152
        // Each required child is looked up inside the previous lookup's `let`. `missingId` is
        // advanced just before each lookup, so a null chain leaves it at the first absent id. For
        // example, if the first two views exist but the third does not, it holds the third id.
        val binding = v.findViewById<View>(2131362152)?.let { headerView ->
            val header = SearchHistoryBinding.bind(headerView)
            missingId = 2131362153
            v.findViewById<View>(2131362153)?.let { itemOne ->
                missingId = 2131362387
                v.findViewById<View>(2131362387)?.let { firstEmptyView ->
                    missingId = 2131362411
                    v.findViewById<View>(2131362411)?.let { secondEmptyView ->
                        missingId = 2131364046
                        // The casts assume specific view types; a mismatch throws
                        // `ClassCastException` instead of the missing-view error.
                        v.findViewById<View>(2131364046)?.let { recyclerView ->
                            DualEmptyListBinding(v as ConstraintLayout, header, itemOne as ConstraintLayout, firstEmptyView as ListEmptyView, secondEmptyView as ListEmptyView, recyclerView as RecyclerView)
                        }
                    }
                }
            }
        }
        if (binding != null) {
            return binding
        }
        throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(missingId)}")
    }

    /**
     * This method acts only while the content area is visible: it reloads, hides the content and
     * shows the history scroll view. Calling it again while the content is hidden does nothing.
     */
    override fun onSearch() {
        if (binding?.content?.visibility == View.VISIBLE) {
            roomViewModel.reload()
            binding?.content?.visibility = View.GONE
            binding?.itemOne?.scrollView?.visibility = View.VISIBLE
        }
    }
}

/*
 * One callback class whose index picks its job for SearchFragment. Index 0 clears history off the
 * main thread, 1 shows a short-id search result and 2 starts a search for an unhandled type-0
 * action. Any other index rebuilds the history chips from a list of records. invoke casts p1 to
 * the type its index expects, so each index must be wired to a matching source.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.event.Event
import listeners.CallbackDispatcher
import app.util2.AppUtils
import app.callback.CallbackDispatcher as FragmentCallback
import com.telvilia.appbase.common.database.proto.SearchRecord
import com.telvilia.appbase.repository.user.proto.SearchUserByShortIdResult
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.SearchAction
import app.widget.TagChipView
import app.view.ViewUtils

class SearchResultHandler(val owner: SearchFragment, val index: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when(index) {
            0 -> {
                owner.getSearchViewModel().apply {
                    // The IO dispatcher is used because the loader calls the database directly;
                    // the reload runs after the delete.
                    viewModelScope.launch(Dispatchers.IO) {
                        SearchRecordsLoader(this@apply)()
                    }
                }
            }

            1 -> {
                p1 as SearchUserByShortIdResult
                // The first result switches from history to content; later results find content
                // already visible and leave it.
                if (owner.binding != null && owner.binding?.content?.visibility == View.GONE) {
                    owner.binding?.content?.visibility = View.VISIBLE
                    owner.binding?.itemOne?.scrollView?.visibility = View.GONE
                }
                // refresh list
                owner.adapter.apply {
                    items = p1.users
                    // The match string goes to the adapter together with the users before the full
                    // rebind.
                    extra = p1.matchString
                    notifyDataSetChanged()
                }
                // An empty result shows secondEmptyView, which is separate from the history
                // emptyView.
                if (p1.users.isEmpty()) {
                    owner.binding?.secondEmptyView?.visibility = View.VISIBLE
                } else {
                    owner.binding?.secondEmptyView?.visibility = View.GONE
                }
            }

            2 -> {
                p1 as Event<SearchAction>
                // The type is checked before consuming, so an action of another type is never
                // marked handled here.
                if (p1.payload.type == 0) {
                    p1.getContentIfNotHandled()?.also {
                        owner.showLoading(false, null, null)
                        owner.getSearchViewModel().apply {
                            val callback = FragmentCallback(6, owner)
                            val shortId = it.inputText
                            viewModelScope.launch(Dispatchers.Main) {
                                SearchUserByShortId(this@apply, shortId, callback).invoke()
                            }
                        }
                    }
                }
            }

            else -> {
                p1 as List<SearchRecord>
                // Chips are removed first, so each emission replaces the history instead of adding
                // to it.
                owner.binding?.itemOne?.flowLayout?.removeAllViews()
                // emptyView and historyLayout are always shown in opposite states: records give
                // the layout, none give the empty view.
                owner.binding?.emptyView?.visibility = if (p1.isNotEmpty()) View.GONE else View.VISIBLE
                if (p1.isEmpty()) {
                    owner.binding?.itemOne?.historyLayout?.visibility = (View.GONE)
                } else {
                    owner.binding?.itemOne?.historyLayout?.visibility = (View.VISIBLE)
                }
                p1.forEach { record ->
                    owner.binding?.itemOne?.flowLayout?.addView(TagChipView(owner.requireContext()).apply {
                        findViewById<View>(R.id.chip_bg_view)?.setBackgroundResource(R.drawable.shape_4f7f8587_round_corner)

                        findViewById<TextView>(R.id.tag_label)?.also {
                            it.setTextColor(it.resources.getColor(R.color.color_text_regular_FF91939A))
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                marginStart = AppUtils.dpToPxRoundedInt(12)
                                marginEnd = AppUtils.dpToPxRoundedInt(12)
                            }
                        }
                        setTagIcon(null)
                        setTagText(record.str)
                        setCheckable(false)
                        /**
                         * Each chip gets its own click dispatcher, which holds the owner and the
                         * chip itself.
                         */
                        ViewUtils.setOnSafeClickListener(this, CallbackDispatcher(owner, 14, this))
                    })
                }
            }
        }
    }
}

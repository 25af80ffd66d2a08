/*
 * Rebuilds the search history panel's chip rows from a list, with kind 0 for recent search records
 * and any other kind for hot words. Each call clears its own flow, adds one TagChipView per entry
 * through the fragment's bindHotWordTag, and hides its section when there is nothing to show. Both
 * branches read the other flow's chip count, so the shared empty view appears only when both flows
 * are empty after the latest update.
 */
package room.search

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.DualEmptyListBinding
import app.widget.TagChipView
import com.telvilia.appbase.common.database.proto.SearchRecord
import com.telvilia.widget.widget.FlowLayout
import app.binding.SearchHistoryBinding

class SearchTagsCallback(
    val binding: SearchHistoryBinding,
    val fragment: SearchRoomFragment,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Kind 0 requires a non-null list; the hot-word branch accepts null.
        val list = value as List<*>?
        when (kind) {
            0 -> {
                val currentBinding = binding
                val recordFlow = currentBinding.flowRecord as FlowLayout
                // Old chips are removed first, so repeated calls do not pile up duplicates.
                recordFlow.removeAllViews()
                val recordContainer = currentBinding.tertiary as ConstraintLayout
                if (list!!.isEmpty()) {
                    recordContainer.visibility = 8
                } else {
                    recordContainer.visibility = 0
                }

                // Records are added in list order, each chip showing the record's str text.
                for (record in list) {
                    val context = fragment.requireContext()
                    val tagView = TagChipView(context)
                    fragment.bindHotWordTag(tagView, (record as SearchRecord).str)
                    recordFlow.addView(tagView)
                }

                val emptyBinding = fragment.binding as DualEmptyListBinding?
                var showEmpty = false
                if (emptyBinding != null) {
                    val emptyView = emptyBinding.emptyView
                    // Example: no records and 4 hot chips keep the empty view hidden, while no
                    // records and no hot chips show it.
                    val hasContent = recordFlow.childCount != 0
                    if (!hasContent) {
                        val hotFlow = currentBinding.flowHot as FlowLayout
                        val hasHot = hotFlow.childCount != 0
                        if (!hasHot) {
                            showEmpty = true
                        }
                    }
                    if (showEmpty) {
                        emptyView.visibility = 0
                    } else {
                        emptyView.visibility = 8
                    }
                }
                return Unit
            }

            else -> {
                val hotTags = list
                val currentBinding = binding
                val hotFlow = currentBinding.flowHot as FlowLayout
                hotFlow.removeAllViews()
                val hotContainer = currentBinding.secondary as ConstraintLayout
                if (hotTags != null) {
                    // A null or empty hot list hides the hot section and shows the empty view
                    // only when the recent flow has no chips either.
                    if (!hotTags.isEmpty()) {
                        hotContainer.visibility = 0
                        for (tag in hotTags) {
                            val context = fragment.requireContext()
                            val tagView = TagChipView(context)
                            // Each hot word must be a String, or the cast throws.
                            fragment.bindHotWordTag(tagView, tag as String)
                            hotFlow.addView(tagView)
                        }

                        val emptyBinding = fragment.binding as DualEmptyListBinding?
                        if (emptyBinding != null) {
                            val emptyView = emptyBinding.emptyView
                            // Either flow having chips hides the empty view.
                            var hasContent = hotFlow.childCount != 0
                            val recordFlow = currentBinding.flowRecord as FlowLayout
                            val hasRecent = recordFlow.childCount != 0
                            if (hasRecent) {
                                hasContent = true
                            }
                            if (hasContent) {
                                emptyView.visibility = 8
                            } else {
                                emptyView.visibility = 0
                            }
                        }
                        return Unit
                    }
                }

                // The hot flow was already cleared above, so its old chips are gone even though
                // the section is now hidden.
                hotContainer.visibility = 8
                val emptyBinding = fragment.binding as DualEmptyListBinding?
                if (emptyBinding != null) {
                    val recordFlow = currentBinding.flowRecord as FlowLayout
                    // Example: 2 recent chips keep the empty view hidden; 0 recent chips show it.
                    emptyBinding.emptyView.visibility = if (recordFlow.childCount != 0) 8 else 0
                }
                return Unit
            }
        }
    }
}

/*
 * Shows the user's special relations and a list of suggestion messages, both fed by an
 * activity-scoped RelationViewModel. onViewCreated starts a load, then observes result and
 * message. The result fills the relation adapter and toggles the empty view. The message list
 * fills the suggestion adapter and toggles its layout. The relation adapter's extra is a
 * MultiCallbackHandler that points back to this fragment, which card listeners cast to reach it.
 */
package app.relation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiViewAdapter
import app.binding2.FragmentRelationListBinding
import app.entry.ObserverAdapter
import app.prop.store.MultiTypeAdapter
import app.relation2.RelationViewModel
import app.treasurebox.rank.MultiCallbackHandler
import app.ui.base.BaseFragmentV1
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation

class SpecialRelationFragment : BaseFragmentV1<FragmentRelationListBinding>() {
    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * data loaded by any of them shows here.
     */
    val viewModel: RelationViewModel by activityViewModels()

    val relationAdapter = MultiTypeAdapter(9)
    val suggestionAdapter = MultiViewAdapter(6)

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): FragmentRelationListBinding {
        // attachToParent is false because the fragment adds the returned view itself.
        return FragmentRelationListBinding.inflate(layoutInflater, parent as ViewGroup?, false)
    }

    /**
     * When binding is null this does nothing. GONE, unlike INVISIBLE, also frees the view's layout
     * space.
     */
    fun setEmptyVisible(visible: Boolean) {
        if (visible) {
            binding?.emptyView?.visibility = View.VISIBLE
        } else {
            binding?.emptyView?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load(true)
        // Observing with the view lifecycle owner ties these updates to the fragment's view rather
        // than to the fragment itself.
        viewModel.result.observe(getViewLifecycleOwner(), ObserverAdapter { result: GetUserSpecialRelationListResult ->
            val list = result.userSpecialRelations
            // With a null or empty list, the adapter still gets currentUser, together with an
            // empty list.
            if (null == list || 0 == list.size) {
                setEmptyVisible(true)
                relationAdapter.updateItems(
                    listOf<UserSpecialRelation>(),
                    result.currentUser
                )
            } else {
                // relation types 1 and 6 are not listed here
                val ret: ArrayList<UserSpecialRelation> = ArrayList()
                for (item in list) {
                    // For example, types [1, 2, 6] keep only the type 2 item. A list holding only
                    // types 1 and 6 ends up empty and shows the empty view below.
                    if (item.relationType == 1 || item.relationType == 6) {
                        continue
                    }
                    ret.add(item)
                }
                if (0 == ret.size) {
                    setEmptyVisible(true)
                    relationAdapter.updateItems(
                        listOf<UserSpecialRelation>(),
                        result.currentUser
                    )
                } else {
                    setEmptyVisible(false)
                    relationAdapter.updateItems(ret, result.currentUser)
                }
            }
        })
        viewModel.message.observe(getViewLifecycleOwner(), ObserverAdapter { it: List<Any?>? ->
            val relationFeedMessageV2s = it
            // The suggestion layout is visible only when there is at least one message.
            if (relationFeedMessageV2s == null || relationFeedMessageV2s.isEmpty()) {
                binding?.layout?.setVisibility(View.GONE)
            } else {
                binding?.layout?.setVisibility(View.VISIBLE)
            }
            // A null message list clears the suggestions, as the hidden layout above expects.
            suggestionAdapter.submitList(relationFeedMessageV2s)
            return@ObserverAdapter
        })

        // The handler is set as extra before the adapter is attached, so card listeners can find
        // this fragment through it.
        binding?.relationList?.setAdapter(
            relationAdapter.apply { extra =
            MultiCallbackHandler(19, this@SpecialRelationFragment)
        })
        // LinearLayoutManager stacks the rows vertically by default.
        binding?.relationList?.setLayoutManager(LinearLayoutManager(context))

        // The suggestion adapter's source is set to an AnalyticsBridge built with this fragment
        // before the adapter is attached.
        binding?.suggestionList?.setAdapter(suggestionAdapter.apply { source =
            app.security.AnalyticsBridge(16, this@SpecialRelationFragment)
        })
        binding?.suggestionList?.setLayoutManager(LinearLayoutManager(context))

    }


}

/*
 * Shows a two-column grid of items from the activity-shared MedalViewModel. The adapter is built
 * empty in onCreate, attached to the RecyclerView in onViewCreated, and then refilled each time
 * the observed LiveData emits. The medalGroup and medalType arguments pick which of four lists is
 * observed.
 */
package dorvolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.alphabet.MultiTypeAdapter
import app.binding2.FrameListBinding
import app.chatroom.reception.FunctionObserver
import app.ui.base.BaseFragmentV1
import app.webcache.DelegatingCallback
import app.widget.GridSpacingDecoration
import medal.MedalViewModel

open class DorvoLiaFragment : BaseFragmentV1<FrameListBinding>() {

    /**
     * Created in onCreate, so it exists before any view and is reattached to each new RecyclerView
     * in onViewCreated.
     */
    lateinit var adapter: MultiTypeAdapter

    val viewModel by activityViewModels<MedalViewModel>()


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val medalType = arguments?.getInt("medalType", -1)

        adapter = MultiTypeAdapter(22, false).apply {
            data = emptyList()
        }
    }

    final override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FrameListBinding =
        FrameListBinding.inflate(inflater, group, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.let {
            it.adapter = adapter

            it.layoutManager = GridLayoutManager(it.context, 2)

            it.addItemDecoration(
                GridSpacingDecoration(2, 30, 50, true, null)
            )
        }

        adapter.secondaryData = DelegatingCallback(this)

        // Missing arguments or a missing key give -1, which takes the group-two branch; for
        // example medalGroup -1 with medalType 2 observes groupTwoTypeTwo.
        val medalGroup = arguments?.getInt("medalGroup", -1) ?: -1

        (if (medalGroup == 1) {
            val isSale = (arguments?.getInt("medalType", -1) ?: -1) == 2
            if (isSale) viewModel.groupOneTypeTwo else viewModel.groupOneOther
        } else {
            val isSale = (arguments?.getInt("medalType", -1) ?: -1) == 2
            if (isSale) viewModel.groupTwoTypeTwo else viewModel.groupTwoOther
        }).observe(viewLifecycleOwner, FunctionObserver {
            // Each emission replaces the whole list, and the observer is tied to the view
            // lifecycle, so it stops when the view is destroyed.
            adapter.data = it as List<Any?>
        })

    }

}

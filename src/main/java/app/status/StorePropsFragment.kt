/*
 * Shows system room backgrounds in a two-column grid. When its view is created, it gives the
 * RecyclerView its adapter, layout and spacing. If the room state holds a room id, it then
 * launches fetchSystemBackgroundListCoroutine on the view model's scope. The fragment observes
 * liveDataAlias, and SwitchObserver kind 0 submits each emitted list to the adapter. With no room
 * id it only shows a failure toast, and the grid keeps its empty list.
 */
package app.status

import app.result.LazyFactory
import com.telvilia.vgo.R
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.alphabet.MultiTypeAdapter
import app.chatroom.calculator.TaggedCallback
import app.diff.LazyProducer
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.LinearListBinding
import app.util2.AppUtils
import app.widget.GridSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StorePropsFragment : BaseFragmentV1<LinearListBinding>() {

    /**
     * Starts with an empty list, so the adapter has data before the first list is submitted.
     */
    val adapter = MultiTypeAdapter(4, false)
        .apply {
            data = emptyList<Any?>()
        }

    val viewModel: StatusViewModel by LazyFactory.createViewModelLazy(
        this,
        StatusViewModel::class,
        LazyProducer(4, LazyProducer(3, this)),
        null
    )

    /**
     * Inflates without attaching to the parent and fails fast, naming the missing resource,
     * because the binding cannot be built without the recycler view.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): LinearListBinding {
        val v = inflater.inflate(R.layout.fragment_store_props, group, false)
        var recyclerView = ViewLookup.findChildViewById(R.id.recyclerView, v) as RecyclerView?
        return if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(
                R.id.recyclerView))
        } else {
            LinearListBinding(v as LinearLayout, recyclerView!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding
            ?.recyclerView
            ?.apply {
                adapter = this@StorePropsFragment.adapter
                layoutManager = GridLayoutManager(context, 2)

                // Converts dp to pixels by scaling with densityDpi/160; at 480 dpi, 21 dp gives 63
                // px of horizontal spacing and 24 dp gives 72 px of vertical spacing.
                val horizontalSpacing = (requireContext().resources.displayMetrics.densityDpi / 160.0.toFloat() * 21.0f).toInt()
                val verticalSpacing = (requireContext().resources.displayMetrics.densityDpi / 160.0.toFloat() * 24.0f).toInt()
                addItemDecoration(
                    GridSpacingDecoration(
                        2,
                        horizontalSpacing,
                        verticalSpacing,
                        true,
                        null
                    )
                )
                // Hands the adapter a callback tied to this fragment as its secondary data.
                this@StorePropsFragment.adapter.secondaryData = TaggedCallback(1, this@StorePropsFragment)
            }

        // The room id is used as the prop classification; a null or empty id skips the fetch and
        // shows a toast instead.
        val propClassification = RoomState.roomStore.roomState.roomId
        if (propClassification.isNullOrEmpty()) {
            AppUtils.postShortToastRes(R.string.str_operation_failed)
        } else {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                fetchSystemBackgroundListCoroutine(propClassification, viewModel)
            }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // adapter is never fed after teardown.
        viewModel.liveDataAlias.observe(viewLifecycleOwner, SwitchObserver(0, this))
    }
}

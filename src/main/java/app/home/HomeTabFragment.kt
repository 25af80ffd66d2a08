/*
 * Shows a home tab with a collapsing toolbar, a refresh layout and an auto-scrolling list backed
 * by one multi-type adapter. onViewCreated wires click and touch handlers, attaches the adapter
 * and subscribes the view model's tick, status and result streams to updaters bound to this
 * fragment. onResume restarts auto-scroll when the list has items, moves items waiting in
 * RankWallRepository.giftWalls into the view model, and resets the timer if a result event is
 * still unhandled. onPause stops the auto-scroll.
 */
package app.home

import app.binding2.PrinoLiaFragmentBinding
import app.diff.ListenerAdapter
import app.alphabet.MultiTypeAdapter
import app.calculator.AutoSlideTask
import app.calculator.ObserverFunctionAdapter
import app.chatroom.calculator.TaggedCallback
import app.diff.ActionRouter
import app.home.actions.RankWallRepository
import app.ui.base.BaseFragmentV1
import app.view.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

class HomeTabFragment : BaseFragmentV1<PrinoLiaFragmentBinding>() {

    @get:JvmName("viewModelLazy") val viewModel: TimerViewModel by viewModels()

    /**
     * Built once per fragment instance with an empty list, so onResume skips auto-scroll until
     * data arrives.
     */
    val getAdapter = MultiTypeAdapter(6, false).apply {
        data = emptyList()
    }

    /** The gift wall list's adapter (the same as [getAdapter]). */
    val adapter: MultiTypeAdapter
        get() = getAdapter

    var needsRefresh = true

    fun getViewModel(): TimerViewModel {
        return viewModel
    }

    /**
     * Does nothing when the binding is null or the toolbar's params are not AppBarLayout params.
     */
    fun updateScrollFlags(scrollActive: Boolean) {
        binding?.let {
            val collapsingToolbar = it.collapsingToolbarLayout
            val layoutParams = collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams ?: return@let
            val newFlags = if (scrollActive) 3 else 0
            // Writes only on a change: switching from 3 to 0 reassigns the params so the new flags
            // take effect, while a second call with 0 does nothing.
            if (layoutParams.scrollFlags != newFlags) {
                layoutParams.scrollFlags = newFlags
                collapsingToolbar.layoutParams = layoutParams
                if (!scrollActive) {
                    it.appBarLayout.e(true, false, true)
                }
            }
        }
    }

    // ViewBinding inflation
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PrinoLiaFragmentBinding {
        return PrinoLiaFragmentBinding.inflate(inflater, container, false)
    }

    // Wires up the listeners, the auto-scrolling list and the observers
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each block is skipped on its own if the binding is null.
        binding?.let { b ->
            b.refreshLayout.v0 = ListenerAdapter(7, this)
        }

        binding?.let { b ->
            ViewUtils.setOnSafeClickListener(b.secondEntryLayout, ActionRouter(15))
        }

        binding?.let { b ->
            ViewUtils.setOnSafeClickListener(b.contentLayout, ActionRouter(16))
        }

        binding?.let { b ->
            b.autoScrollList.apply {
                setHasFixedSize(true)
                setAutoScrollTime(32)
                layoutManager = LinearLayoutManager(context)
                // Set before the adapter is attached to the list.
                getAdapter.secondaryData = TaggedCallback(3, this)
                adapter = getAdapter
            }
        }

        binding?.let { b ->
            ViewUtils.setOnSafeClickListener(b.firstEntryLayout, ActionRouter(17))
        }

        binding?.let { b ->
            b.rootLayout?.setTouchEventHandler(PrinoLiaTouchHandler(this))
        }

        // Observe values
        getViewModel().tick.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, PrinoLiaUpdater(this, 0)))
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, not the
        // fragment.
        getViewModel().status.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, PrinoLiaUpdater(this, 1)))
        getViewModel().result.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, PrinoLiaUpdater(this, 2)))

        // Posted, so it runs after onViewCreated returns.
        binding?.let { b ->
            b.refreshLayout.post(AutoSlideTask(9, this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts auto-scroll only when the adapter already has items.
        binding?.let { b ->
            if (getAdapter.data.size > 0) {
                b.autoScrollList.startAutoScroll()
            }
        }
        val viewModel = getViewModel()

        // Post the pending items from the repository and clear them
        RankWallRepository.giftWalls.let { walles ->
            if (walles.isNotEmpty()) {
                // toList copies the pending items before clear empties the shared list, so the
                // posted value keeps them.
                viewModel.mutableTick.postValue(walles.toList())
                walles.clear()
            }
        }

        // Run again if the last result event has not been handled yet
        viewModel.result.value?.let { event ->
            if ((event as app.event.Event<*>).getContentIfNotHandled() != null) {
                // Runs only when the last result's content comes back non-null; the cast throws if
                // the value is not an Event.
                viewModel.resetTimer()
            }
        }
    }

    /**
     * Stops the auto-scroll that onResume started.
     */
    override fun onPause() {
        super.onPause()
        binding?.let { b ->
            b.autoScrollList.stopAutoScroll()
        }
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }
}

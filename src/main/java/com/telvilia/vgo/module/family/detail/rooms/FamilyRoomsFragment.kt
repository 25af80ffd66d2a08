/*
 * Shows a family's rooms in a two-column grid. onViewCreated reads "family_id" from the host
 * activity's intent, stores it in the lazily created FamilyRoomsViewModel, starts a fetch and
 * observes rooms. A missing or zero id only logs an error, but the grid, adapter and button are
 * still set up. The adapter starts out empty and is also handed a CallbackDispatcher as
 * secondaryData.
 */
package com.telvilia.vgo.module.family.detail.rooms

import app.alphabet.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.CallbackDispatcher
import databinding.FamilyRoomsBinding
import app.widget.GridSpacingDecoration
import family.rooms.FamilyRoomsClickHandler
import family.rooms.FamilyRoomsViewModel
import app.chatroom.reception.FunctionObserver
import app.log.LogUtil
import app.account.ViewModelStoreSupplier
import app.ui.base.BaseFragmentV1
import app.result.LazyFactory
import app.view.ViewUtils

class FamilyRoomsFragment : BaseFragmentV1<FamilyRoomsBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FamilyRoomsBinding = FamilyRoomsBinding.inflate(inflater, container, false)

    /**
     * 刷新所有家族房间
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val familyId = activity?.intent?.getLongExtra("family_id", DEFAULT_VALUE.toLong())
        // familyId is null when no activity or intent is present, and 0 is the extra's fallback.
        // Both cases skip loading.
        if (familyId != null && familyId != DEFAULT_VALUE.toLong()) {
            viewModel.value.run {
                this.familyId = familyId
                fetchFamilyRooms(false)
            }
            // Observing with viewLifecycleOwner ties updates to the view, so they stop once the
            // view is destroyed.
            viewModel.value.rooms.observe(viewLifecycleOwner, FunctionObserver(FamilyRoomsClickHandler(this, 0)))
        } else {
            LogUtil.logError(TAG, "familyId arguments must not be $DEFAULT_VALUE.")
        }

        // If binding is null, the grid setup is skipped without any message.
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = this@FamilyRoomsFragment.adapter

            // Set the spacing between the items
            val spacingInPixels = (requireContext().resources.displayMetrics.densityDpi.toFloat() / 160f * 20f).toInt()
            // At densityDpi 480 this gives 480/160*15 = 45 px vertical spacing, and the horizontal
            // spacing is 480/160*20 = 60 px. toInt truncates any fraction.
            val spacingInPixelsV = (requireContext().resources.displayMetrics.densityDpi.toFloat() / 160f * 15f).toInt()
            addItemDecoration(GridSpacingDecoration(SPAN_COUNT, spacingInPixels, spacingInPixelsV, true, null))
        }

        adapter.secondaryData = CallbackDispatcher(20, this)
        // The button is wired only when the binding and the view exist.
        binding?.imageButton?.let { ViewUtils.setOnSafeClickListener(it, FamilyRoomsClickHandler(this, 1)) }
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    val viewModel: ViewModelLazy<FamilyRoomsViewModel> =
        LazyFactory.createViewModelLazy(this, FamilyRoomsViewModel::class,
            { viewModelStore }, null)
    /**
     * The adapter is created with the fragment rather than the view, so it outlives each view. Its
     * data starts as an empty list.
     */
    val adapter = MultiTypeAdapter(16, false).apply { data = emptyList() }

    companion object {
        private const val SPAN_COUNT = 2

        private const val DEFAULT_VALUE = 0

        private const val TAG = "FamilyRoomsFragment"
    }
}

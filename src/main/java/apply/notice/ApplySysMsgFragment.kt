/*
 * Shows the application notice cards and lets the user enter a selection mode to select all of
 * them or delete them. Cards flow from the view model's LiveData into the adapter, and loadCards
 * fills that LiveData. The top bar's end button switches selection mode: updateSelectionMode
 * redraws the UI and the view model flips its own flag, so the two calls go together. Back presses
 * go through a callback registered in onCreate, and handleBackPress asks for confirmation while
 * any message is checked.
 */
package apply.notice

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiViewAdapter
import app.binding2.ApplySysMsgBinding
import app.dispatch.BackPressCallback
import app.result.LazyFactory
import app.home.roomlist.OwnerStoreSupplier
import app.security.AnalyticsBridge
import app.ui.base.BaseFragmentV1
import app.ui2.DialogHelper
import app.view.setOnSafeClickListener

class ApplySysMsgFragment : BaseFragmentV1<ApplySysMsgBinding>() {

    internal val viewModel: ApplyCardViewModel by LazyFactory.createViewModelLazy(
        this,
        ApplyCardViewModel::class,
        OwnerStoreSupplier(
            24,
            OwnerStoreSupplier(
                23,
                this
            )
        ),
        null
    )

    internal val adapter = MultiViewAdapter(6)

    internal val backPressCallback = BackPressCallback(17, this)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ApplySysMsgBinding = ApplySysMsgBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only a true room_im argument restyles the top bar: the title and both buttons get one
        // tint, the start button goes back through the activity dispatcher, and the container gets
        // its own background. A missing bundle or key keeps the default style.
        if (arguments?.getBoolean("room_im", false) == true) {
            binding?.topBar?.apply {
                isClickable = true
                (
                        findViewById<TextView>(
                            2131365169
                        )
                        )?.setTextColor(resources.getColor(2131099822))
                imageButtonStart.imageTintList =
                    ColorStateList.valueOf(resources.getColor(2131099822))
                imageButtonEnd.imageTintList =
                    ColorStateList.valueOf(resources.getColor(2131099822))
                imageButtonStart.setOnSafeClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                container.setBackgroundResource(2131231440)
                container.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(2131099925))
            }
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view gets no duplicate observer. Each emission replaces the whole list.
        viewModel.cards.observe(viewLifecycleOwner) { messages ->
            adapter.submitList(messages)
        }

        viewModel.loadCards()

        binding?.topBar?.imageButtonEnd?.run {
            isVisible = true
            setImageResource(2131232402)
            // Mirror the icon for RTL layouts
            val direction = context.resources.configuration.layoutDirection
            if (direction == View.LAYOUT_DIRECTION_RTL) {
                scaleX = -1F
            }
            // The UI is updated from the negated current flag before the view model flips it.
            // Swapping these two calls would show the mode being left.
            setOnSafeClickListener {
                updateSelectionMode(!viewModel.isSelectionMode)
                viewModel.switchSelectionMode()
            }
        }

        binding?.cbSelectAll?.setOnSafeClickListener {
            if (it is CheckBox) {
                if (it.isChecked) {
                    viewModel.selectAll()
                } else {
                    viewModel.removeAll()
                }
            }
        }

        binding?.tvDelete?.setOnSafeClickListener {
            // showDeleteAlert returns an action or null, and null opens no dialog. On confirm the
            // action runs first, then selection mode is closed in both the UI and the view model.
            viewModel.showDeleteAlert()?.let {
                DialogHelper.showMessageDialog(
                    requireContext(),
                    getString(
                        2131891120
                    ),
                    {
                        it()
                        updateSelectionMode(false)
                        viewModel.switchSelectionMode()
                    },
                    true,
                    null
                )
            }
        }

        binding?.rvMessages?.run {
            adapter = this@ApplySysMsgFragment.adapter.apply {
                source = AnalyticsBridge(
                    8,
                    this@ApplySysMsgFragment
                )
            }
        }
        binding?.rvMessages?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Either direction unchecks select-all and resets the selected text, so each new selection
     * starts empty.
     */
    fun updateSelectionMode(isSelectionMode: Boolean) {
        binding?.cbSelectAll?.isChecked = false
        binding?.tvSelectedInfo?.setText(
            2131886415
        )
        if (isSelectionMode) {
            binding?.topBar?.imageButtonEnd?.setImageResource(2131232573)
            binding?.layoutEditBar?.visibility = View.VISIBLE
        } else {
            binding?.topBar?.imageButtonEnd?.setImageResource(2131232402)
            binding?.layoutEditBar?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, the callback is removed automatically when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    fun handleBackPress() {
        // The copy keeps the checked set fixed while the dialog is open.
        val checkedItems = ArrayList(adapter.checkedMsgs)
        if (checkedItems.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireContext(),
                getString(
                    2131886429
                ),
                {
                    checkedItems.forEach {
                        adapter.notifyItemChanged(adapter.items.indexOf(it))
                    }
                    ApplySysMsgBackAction(this, 0)()
                },
                true,
                null
            )
            return
        }
        // Disabling the callback first lets the dispatcher reach the next handler instead of this
        // one. fragmentManager is null when the fragment is detached, and then the activity
        // handles the back press.
        backPressCallback.isEnabled = false
        if (fragmentManager != null) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}

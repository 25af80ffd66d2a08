/*
 * Shows the friend-request list of the friends tab in a RecyclerView, fed by the view model's
 * messages LiveData once initData starts loading. The top bar's end button, the select-all
 * checkbox and the delete button drive an edit mode. Edit and delete actions go to
 * SysMsgAdapterCallback, and the selection is kept in the adapter. A back-press callback is
 * registered in onCreate. onExitClicked disables it before leaving, or asks for confirmation
 * instead while items are selected.
 */
package app.friend.sysmsg

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.adapter.MultiViewAdapter
import app.databinding.FragmentFriendSysMsgBinding
import app.ui2.DialogHelper.showMessageDialog
import app.dispatch.BackPressCallback
import app.ui.base.BaseFragmentV1
import app.ui.bridge.CallbackAdapter
import app.view.setOnSafeClickListener

/**
 * 包含 tab "好友" -「好友系统消息」的好友申请列表
 */
class FriendSysMsgFragment : BaseFragmentV1<FragmentFriendSysMsgBinding>() {

    val adapter = MultiViewAdapter(2)

    val viewModel: ApplySysMsgViewModel by viewModels()

    val onBackPressedCallback = BackPressCallback(5, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 返回键回调跟随当前 Fragment 的生命周期
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFriendSysMsgBinding {
        return FragmentFriendSysMsgBinding.inflate(inflater, container, false)
    }

    /**
     * With selections present, confirming the dialog only turns edit mode off, and the screen
     * stays open.
     */
    fun onExitClicked() {
        if (adapter.selectedList.isNotEmpty()) {
            // 有选中的消息时先弹窗确认
            showMessageDialog(
                requireContext(),
                getString(R.string.str_exit_edit_mode_tip),
                {
                    updateEditMode(false)
                },
                true,
                null
            )
        } else {
            // The callback is disabled first, so the back press sent below is not handled again by
            // this fragment's own callback.
            onBackPressedCallback.isEnabled = false
            if (parentFragment != null) {
                parentFragmentManager.popBackStack()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    fun updateEditMode(editMode: Boolean) {
        // Does nothing once the view binding is gone; both directions reset the select-all box and
        // the count text.
        binding?.run {
            ivSelectAll.isChecked = false
            tvEditedCount.setText(R.string.str_select_some)

            fun editModeOff() {
                @DrawableRes val editImageRes = R.drawable.ic_friend_sysmsg_edit
                topBar.imageButtonEnd.setImageResource(editImageRes)
                vEditMode.setVisibility(View.GONE)
            }

            fun editModeOn() {
                @DrawableRes val finishImageRes = R.drawable.ic_black_done
                topBar.imageButtonEnd.setImageResource(finishImageRes)
                vEditMode.setVisibility(View.VISIBLE)
            }
            if (editMode) {
                editModeOn()
            } else {
                editModeOff()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or a missing arguments bundle both count as false; when true, the bar
        // is recolored and the start button exits.
        val roomIM = arguments?.getBoolean("room_im", false) ?: false
        if (roomIM) {
            binding?.topBar?.apply {
                isClickable = true
                findViewById<TextView>(R.id.title)?.setTextColor(
                    resources.getColor(R.color.color_content)
                )
                imageButtonStart.imageTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.color_content)
                )
                imageButtonEnd.imageTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.color_content)
                )

                // In this file, only this styled start button is wired to onExitClicked.
                imageButtonStart.setOnSafeClickListener { onExitClicked() }

                // 用于显示的布局背景样式
                container.setBackgroundResource(R.drawable.shape_a4ffffff_r50_t4)
                container.backgroundTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.colorItem)
                )
            }
        }

        binding?.refreshLayout?.V = false

        binding?.topBar?.imageButtonEnd?.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_friend_sysmsg_edit)
            // Mirrors the edit icon in right-to-left layouts.
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                scaleX = -1f
            }
            setOnSafeClickListener {
                SysMsgAdapterCallback(this@FriendSysMsgFragment, 1).invoke(null)
            }
        }

        binding?.ivSelectAll?.setOnSafeClickListener {
            // The adapter follows the checkbox state after the click; a missing binding counts as
            // unchecked.
            adapter.selectAll(binding?.ivSelectAll?.isChecked == true)
        }

        binding?.btnDelete?.setOnSafeClickListener {
            SysMsgAdapterCallback(this@FriendSysMsgFragment, 3).invoke(null)
        }

        binding?.rvSysMsg?.run {
            // The label is needed because inside run, adapter would resolve to the RecyclerView's
            // own property.
            adapter = this@FriendSysMsgFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        adapter.listener = CallbackAdapter(3, this)

        // Tied to the view lifecycle, so updates stop after the view is destroyed; each value
        // replaces the whole list.
        viewModel.messages.observe(viewLifecycleOwner) {
            adapter.setSysMsgList(it)
        }

        // Called after the observer is attached, so loaded data reaches the adapter.
        viewModel.initData()
    }
}

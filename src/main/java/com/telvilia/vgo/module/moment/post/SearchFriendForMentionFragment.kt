/*
 * Shows a horizontal row of friends that can be picked for a mention, inside a parent fragment
 * whose UploadViewModel it shares. Each toggle from the adapter is recorded through
 * selectMentionUser and then reported to friendToggleListener, which the host sets. When the view
 * is created it sets up the dividers, the list layout and the back button, and starts a
 * FriendSearchLauncher tied to the view's lifecycle.
 */
package com.telvilia.vgo.module.moment.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import app.binding2.FriendListBinding
import app.widget.LinearSpacingDecoration
import kotlinx.coroutines.launch
import app.mention.FriendToggleListener
import app.moment6.FriendListAdapter
import app.moment6.UploadViewModel
import app.util2.dpToPxRoundedInt as screenDp2pxI

class SearchFriendForMentionFragment : BaseFragmentV1<FriendListBinding>() {
    var friendToggleListener: FriendToggleListener? = null
    /**
     * Scoped to the parent fragment, so selections made here land in the same UploadViewModel
     * instance the parent reads; this fragment must be hosted as a child fragment, or
     * requireParentFragment throws.
     */
    val viewModel by viewModels<UploadViewModel>(
        { requireParentFragment() }
    )
    val adapter = FriendListAdapter { userInfo, isSelected ->
        viewModel.selectMentionUser(userInfo, isSelected)
        if (isSelected) {
            friendToggleListener?.unSelectFriend(userInfo)
        } else {
            friendToggleListener?.selectFriend(userInfo)
        }
    }

    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FriendListBinding {
        return FriendListBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Dividers show unless show_divider is passed as false; missing arguments and a
            // missing key both fall back to true.
            val showDivider = arguments?.getBoolean("show_divider", true) ?: true

            ivTopDivider.isVisible = showDivider
            ivBottomDivider.isVisible = showDivider

            recyclerView.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )

                // Twenty dp converted to whole pixels for the screen's density.
                val spacing = 20.screenDp2pxI()
                addItemDecoration(
                    LinearSpacingDecoration(spacing, 0, 8, true)
                )

                adapter = this@SearchFriendForMentionFragment.adapter
            }
            ivBack.setOnClickListener {
                // Pops the parent's fragment manager, so back removes this fragment from the stack
                // it was added to.
                parentFragmentManager.popBackStack()
            }
        }

        // Runs in the view's lifecycle scope, so the launcher's coroutine is cancelled when the
        // view is destroyed, even if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            app.moment6.FriendSearchLauncher(this@SearchFriendForMentionFragment).launch()
        }

        adapter.onFriendToggle = { userInfo, isSelected ->
            viewModel.selectMentionUser(userInfo, isSelected)
            if (isSelected) {
                friendToggleListener?.unSelectFriend(userInfo)
            } else {
                friendToggleListener?.selectFriend(userInfo)
            }
        }
    }

    interface OnFriendToggleListener
}

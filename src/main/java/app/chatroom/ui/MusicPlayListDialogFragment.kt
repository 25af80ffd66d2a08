/*
 * Shows the room music list as a bottom sheet sized to 70% of the screen height, with a child
 * container that pages replace on the back stack. On first creation it adds RoomMusicFragment
 * flagged is_dialog, and a subFragment argument of 1 then opens the add page on top at once. Pages
 * inside the sheet reach this parent to open the add page through showAddMusicFragment.
 */
package app.chatroom.ui

import app.musicplaylist.MusicPlaylistFragment
import app.chatroom.ui.UiActionLambda as MusicPlayListDialogCallback
import com.telvilia.vgo.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.dialog.BaseBindingFragment
import app.ui.binding.FrameBinding
import app.log.LogUtil
import app.music.select.MusicAddFragment
import app.utils2.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.os.bundleOf

class MusicPlayListDialogFragment : BaseBindingFragment<FrameBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameBinding {
        return FrameBinding.inflate(inflater, container, false)
    }

    /**
     * Replaces what is in the container with a new add page flagged triggerFromPlayBtn, keeping
     * the previous page on the back stack so back returns to it.
     */
    fun showAddMusicFragment() {
        val addFragment = MusicAddFragment().apply {
            arguments = bundleOf(
                "triggerFromPlayBtn" to true
            )
        }

        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(
                R.id.fragment_container,
                addFragment,
                "MusicAddFragment"
            )
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root takes 70% of screen height, for example 1400 px on a 2000 px screen.
        binding?.root?.let { root ->
            root.layoutParams.height = (ScreenUtils.getScreenHeight(root.context) * 0.7f).toInt()
        }

        // Only on first creation: after recreation the child FragmentManager restores its own
        // fragments, and adding again would stack a second list.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                RoomMusicFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_dialog", true)
                    }
                },
                "MusicPlaylistFragment"
            )
            .commit()
        // getInt yields 0 for a missing key, so only an explicit 1 opens the add page; null
        // arguments give null.
        val subFragment = arguments?.getInt("subFragment")


        if (savedInstanceState == null && subFragment == 1) {
            showAddMusicFragment()
        }


        try {
            // The dialog keeps its BottomSheetBehavior in a private field
            val behaviorField =
                BottomSheetDialog::class.java
                    .getDeclaredField("behavior")
            behaviorField.isAccessible = true
            // Any failure in this lookup or cast is caught and logged, and the sheet keeps its
            // default behaviour.
            val behavior = behaviorField.get(dialog) as? BottomSheetBehavior<*>
            behavior?.apply {
                val screenHeight = ScreenUtils.getScreenHeight(binding!!.root.context)
                // Peek height matches the root's 70%, so the sheet opens at full content height,
                // and isHideable false keeps it from being dragged away.
                peekHeight = (screenHeight * 0.7f).toInt()
                isHideable = false
            }
        } catch (e: Exception) {
            LogUtil.logError("MusicPlayListDialogFragment", e.toString())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MusicPlayListDialog(requireContext(), theme).apply {
            callback = MusicPlayListDialogCallback(0, this@MusicPlayListDialogFragment)
        }
    }
}

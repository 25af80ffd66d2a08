/*
 * Shows a full-screen dialog that hosts a message fragment in its right-hand frame, pushed down by
 * 30% of the screen height. Tapping the backdrop or pressing back dismisses it, with state loss
 * allowed. onCreateDialog sizes the window before onViewCreated wires up both dismiss paths and
 * places the child fragment.
 */
package app.chatroom.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import app.ui.binding.FramePairBinding
import app.security.ChatRoomAppHolder
import com.telvilia.chatroom.R
import app.ui.dialog.BaseBindingFragment
import app.message.conversation.MessageFragment
import app.utils2.ScreenUtils
import viewext.setOnClickExpandTouchRect

class JallaVioDialog : BaseBindingFragment<FramePairBinding>() {
    /**
     * Enabled from the start, so back dismisses the dialog while the view exists; it is registered
     * against viewLifecycleOwner, so it detaches when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FramePairBinding {
        return FramePairBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback
        )

        // For example, a 2000px-tall screen gives a 600px top margin; the safe cast skips the
        // change if the frame's parameters carry no margins.
        binding?.apply {
            (rightFrame.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                (ScreenUtils.getScreenHeight(rightFrame.context) * 0.3).toInt()

            root.setOnClickExpandTouchRect({
                dismissAllowingStateLoss()
            })
        }

        // Fails if the chat room app interface has not been initialised yet
        ChatRoomAppHolder.chatRoomAppInterface
        val fragment = MessageFragment()
        // Arguments have to be set before the transaction below attaches the fragment.
        val bundle = Bundle()
        bundle.putBoolean("hideTop", true)
        bundle.putBoolean("room_im", true)
        fragment.arguments = bundle

        childFragmentManager.beginTransaction()
            .replace(R.id.right_frame, fragment)
            .commit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                attributes.width = LayoutParams.MATCH_PARENT
                attributes.height = LayoutParams.MATCH_PARENT
                // Reassigning the same object hands it back to Window.setAttributes, which applies
                // the changed width and height.
                attributes = attributes
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }
}

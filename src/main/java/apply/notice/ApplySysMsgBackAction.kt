/*
 * Runs the two confirmed actions of the message-notice screen: type 0 leaves the screen, and any
 * other type leaves selection mode and deletes the checked messages in the background.
 */
package apply.notice

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApplySysMsgBackAction(
    private val fragment: ApplySysMsgFragment,
    private val type: Int,
) : () -> Unit {

     override fun invoke() {
        when (type) {
            0 -> {
                // The fragment's back callback is disabled first, so the back press dispatched
                // next is not handled by that callback again.
                fragment.backPressCallback.isEnabled = false
                if (fragment.parentFragment == null) {
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                } else {
                    fragment.parentFragmentManager.popBackStack()
                }
            }
            else -> {
                val adapter = fragment.adapter
                // The checked set is copied before it is cleared, so the delete still receives the
                // selected messages.
                val checked = ArrayList(adapter.checkedMsgs)
                // With nothing checked, no delete is launched and selection mode is kept.
                if (checked.isNotEmpty()) {
                    adapter.checkedMsgs.clear()
                    fragment.updateSelectionMode(false)
                    val viewModel = fragment.viewModel
                    GlobalScope.launch(Dispatchers.IO) {
                        viewModel.deleteApplySysMsg(checked as List<ApplySysMsg>)
                    }
                }
            }
        }
    }
}

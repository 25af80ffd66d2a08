/*
 * Runs one of two topic actions chosen by index. Index 0 unfollows the topic at once through the
 * view model. Any other index is the listener handed to the topic detail screen: it asks for
 * confirmation before unfollowing when the list's source type is 3, and otherwise reloads the
 * list.
 */
package app.moment.topic3

import androidx.lifecycle.viewModelScope
import app.listeners.DispatchListener
import app.ui.callbacks.CallbackHandler
import chat.DialogOkListener
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.Unit
import kotlinx.coroutines.launch

internal class TopicActionLambda(private val fragment: MomentTopicListFragment, private val topic: MomentTopicInfo, private val index: Int) : Function0<Unit> {
    override fun invoke() {

        when (index) {
            0 -> {
                with(fragment) {
                    // isFollow is false, so this path only ever unfollows, whatever the topic's
                    // current state.
                    showLoading(false, null, null)
                    with(viewModel) {
                        viewModelScope.launch {
                            ToggleFollowTopicAction(
                                momentTopicId = topic.id,
                                isFollow = false,
                                callback = CallbackHandler(15, fragment),
                                momentTopicFollowViewModelImpl = viewModel
                            ).execute()
                        }
                    }
                }
            }
            else -> {
                with(fragment) {
                    if (0x3 == viewModel.pendingIndex) {
                        // A detached fragment has no context, so neither the dialog nor a reload
                        // happens.
                        val context = context ?: return
                        val callback =
                            TopicActionLambda(fragment, topic, 0)
                        // Confirmation dialog before unfollowing the topic
                        val builder = QMUIDialog.MessageDialogBuilder(context)
                        builder.setTitle(2131886545)
                        builder.addAction(0, 2131886419, 2, DispatchListener(9))
                        builder.setMessage(2131887322)
                        // The confirming action runs a TopicActionLambda with index 0, so the
                        // unfollow only starts from the dialog.
                        builder.addAction(0, 2131886504, 0, DialogOkListener(9, callback))
                        builder.create().show()
                    } else {
                        loadTopics()
                    }
                }
            }
        }
    }
}

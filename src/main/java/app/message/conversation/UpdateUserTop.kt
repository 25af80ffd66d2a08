package app.message.conversation

import androidx.lifecycle.viewModelScope
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch

/**
 * Pins (topType 1) or unpins (topType 2) the conversation with the user [uid] on the backend;
 * [callback] gets the outcome.
 */
fun MessageViewModel.updateUserTop(uid: Long, topType: Int, callback: SimpleResultCallback) {
    viewModelScope.launch { topConversation(uid, topType, callback) }
}

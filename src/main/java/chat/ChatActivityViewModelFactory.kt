/*
 * A zero-argument lambda that reads and returns the activity's defaultViewModelProviderFactory
 * anew on every call.
 */
package chat

import com.telvilia.vgo.module.im.chat.ChatActivity
import kotlin.jvm.internal.Lambda

// Supplies ChatActivity's default ViewModel provider factory

class ChatActivityViewModelFactory(val activity: ChatActivity) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}

package chat

import com.telvilia.vgo.module.im.chat.ChatActivity
import kotlin.jvm.internal.Lambda

// Supplies ChatActivity's ViewModel store (selector 0) or its default creation extras

class ChatActivityViewModelProvider(val activity: ChatActivity, val selector: Int) : Lambda<Any>(0), () -> Any {
    /**
     * Any selector other than 0 returns the creation extras, so unknown values never fail.
     */
    override fun invoke(): Any {
        return when (selector) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

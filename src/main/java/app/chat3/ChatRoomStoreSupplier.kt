package app.chat3

import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment

/**
 * Supplies the hosting activity's ViewModelStore (type 0) or its default ViewModel factory (any other type).
 */
class ChatRoomStoreSupplier(
    private val fragment: ChatRoomMsgFragment,
    private val type: Int,
) : () -> Any {

    /**
     * Type 0 returns the store. Every other value returns the factory.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}

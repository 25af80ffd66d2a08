package app.userprofile

import android.view.View
import app.binding2.ChatRoomBinding
import app.ui.binding.RoomItemBinding

/*
 * The store screen's preview views under the names the store's page-change handler (ProfilerCallback
 * kind 1) uses, on the store binding's fields.
 */

/** The preview tips shown under the tabs (hidden when the store is opened from a room). */
val ChatRoomBinding.layoutPreview: RoomItemBinding
    get() = roomItemBinding

/** The user card holding the head wear and chat bubble previews. */
val ChatRoomBinding.flUserCard: View
    get() = frameLayout2

/** The head wear preview on the user's avatar. */
val ChatRoomBinding.flUserHeadWear: View
    get() = avatar

/** The chat bubble preview. */
val ChatRoomBinding.clChatBubble: View
    get() = constraintLayout

package app.user

import android.content.Context
import app.cache.key.ChatRoomHub

/** Opens the profile page of user [userId] on its default tab. */
fun enterUserPage(context: Context, userId: Long) {
    ChatRoomHub.openUserProfile(context, userId)
}

package app.chat.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A voice message row of a chat: [playIcon] shows the play state (animated while the voice plays),
 * [unreadDot] marks a voice not played yet.
 */
class VoiceMessageHolder(itemView: View, val playIcon: ImageView, val unreadDot: View) : RecyclerView.ViewHolder(itemView)

/*
 * Fills one conversation-list row from a ChatListInfo: an own-entry mark, a pin mark for the top
 * row, the last message's text and time, the unread badge, text sizes from style, and the avatar.
 * bind first rewrites the last message's extra text for status 275, then reads extra into the
 * subtitle, so that rewrite must come before the display step. Each view field is set from outside
 * before bind runs, and `!!` makes any unset view throw. The companion helpers build the localized
 * and HTML-coloured strings that the subtitle shows.
 */
package app.notice

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.im.ChatListInfo
import conversations.ConversationViewHolder
import app.login.LocalUserRepository
import app.security.DateFormatter
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import java.util.Date

class NoticeViewHolder(itemView: View) : ConversationViewHolder(itemView) {
    
    @JvmField
    var unreadBadge: TextView? = null
    @JvmField
    var selfMark: ImageView? = null
    @JvmField
    var pinMark: ImageView? = null
    @JvmField
    var avatar: VAvatar? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var subtitleView: TextView? = null
    @JvmField
    var timeView: TextView? = null
    
    /**
     * Uses the avatar as the row's root view, so it throws if the avatar has not been assigned
     * yet.
     */
    override fun getRootView(): View = avatar!!
    
    override fun bind(position: Int, data: ChatListInfo) {
        val uid = LocalUserRepository.getCurrentUid()
        // The current uid is turned into a string before comparing; a null uid gives "null", which
        // makes the mark hidden unless the id is that same text.
        val isMine = data.id == uid?.toString()
        selfMark!!.setVisibility(if (isMine) View.VISIBLE else View.GONE)
        
        // Only the first position can show the pin, so a pinned entry lower in the list shows no
        // mark.
        val pinned = if (position == 0 && data.isTop) View.VISIBLE else View.GONE
        pinMark!!.setVisibility(pinned)
        
        val msg = data.lastMessage
        if (msg != null && msg.status == 275) {
            if (msg.isSelf) {
                // Writes into the shared message object, so the replaced extra stays on that
                // message after this row is bound.
                msg.extra = appString(R.string.message_recalled_text)
            } else if (msg.isGroup) {
                var name = msg.fromUser
                // A non-empty display name takes the place of the sender id; if both are null,
                // toDisplayName outputs an empty coloured span.
                if (!msg.displayName.isNullOrEmpty()) 
                    name = msg.displayName
                msg.extra = java.lang.String.format(
                    appString(R.string.message_blocked_text),
                    toDisplayName(name)
                )
            } else {
                msg.extra = appString(R.string.message_hidden_text)
            }
        }
        
        val title = data.title
        titleView!!.text = title
        // Clears text left over from a recycled row, so an entry with no last message shows blank
        // subtitle and time.
        subtitleView!!.text = ""
        timeView!!.text = ""
        
        if (msg != null) {
            val text = msg.extra
            if (text != null) {
                subtitleView!!.text = Html.fromHtml(text.toString())
                subtitleView!!.setTextColor(itemView.resources.getColor(R.color.text_gray_secondary_text_color))
            }
            // The timestamp is in seconds and Date takes milliseconds, so 1700 becomes 1700000.
            val time = Date(msg.timestamp * 1000L)
            timeView!!.text = DateFormatter.format(time)
        }
        
        val unread = data.unreadCount
        if (unread > 0) {
            unreadBadge!!.setVisibility(View.VISIBLE)
            // Caps the badge text: 150 unread shows "99+", while 7 shows "7".
            if (data.unreadCount > 99) {
                unreadBadge!!.setText("99+")
            } else {
                unreadBadge!!.setText("" + data.unreadCount)
            }
        } else {
            unreadBadge!!.setVisibility(View.GONE)
        }
        
        // A size of 0 means no override, so the layout's own text size stays in place.
        if (style.timeSize != 0) {
            timeView!!.setTextSize(style.timeSize.toFloat())
        }
        if (style.subtitleSize != 0) {
            subtitleView!!.setTextSize(style.subtitleSize.toFloat())
        }
        if (style.titleSize != 0) {
            titleView!!.setTextSize(style.titleSize.toFloat())
        }
        // Runs after the count logic, so a style with showBadge false hides the badge even when
        // there are unread messages.
        if (!style.showBadge) {
            unreadBadge!!.setVisibility(View.GONE)
        }
        
        val userIds = data.iconUrlList
        if (userIds == null || userIds.isEmpty()) {
            avatar!!.setImageURI(null as String?)
        } else {
            // Only the first icon entry is loaded; the others are ignored.
            avatar!!.loadWhenAttached(userIds[0].toString(), false, true)
        }
    }
    
    companion object {
        @JvmStatic
        fun appString(id: Int): String {
            return AppUtils.appContext.resources.getString(id)
        }

        /** The name set off in the list's name colour, as HTML for the message line. */
        @JvmStatic
        fun toDisplayName(name: String?): String {
            return "<font color=\"#5B6B92\">" + (name ?: "") + "</font>"
        }
    }
}

/*
 * One function object with four behaviours chosen by type, all using the same string param. Types
 * 0 to 2 take a clicked View. Type 0 logs an event and opens a chat room with param and the source
 * "profile_find". Types 1 and 2 open a web page for param, and type 1 also logs an event. Any
 * other type acts as a filter over MusicInfo.
 */
package app.userprofile

import android.view.View
import analytics.Analytics
import music.MusicInfo
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.widget.widget.web.BaseWebActivity

internal class ProfilerLinkAction(private val param: String, private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val view = p1 as View
            Analytics.logEvent("prof_room_alive_icon_click")
            ChatRoomActivity.start(
                view.context,
                param,
                "profile_find"
            )
            Unit
        }
        1 -> {
            val view = p1 as View
            BaseWebActivity.start(view.context, param)
            Analytics.logEvent("family_reward_entry_click")
            Unit
        }
        2 -> {
            val view = p1 as View
            BaseWebActivity.start(view.context, param)
            Unit
        }
        else -> {
            val music = p1 as MusicInfo
            // Case-insensitive match on title or artist, returning a Boolean instead of Unit;
            // param "love" matches a title "Lovely Day".
            music.title.contains(param, ignoreCase = true) || music.artist.contains(param, ignoreCase = true)
        }
    }
}

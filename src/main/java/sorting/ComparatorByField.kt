package sorting

import com.telvilia.appbase.repository.family.proto.CheckInDay
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import music.MusicInfo

/** Comparator whose ordering (the field compared) is selected by [kind]. */
class ComparatorByField(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            // Mentioned users in the order they appear in the text.
            2 -> (o1 as MentionedUser).startIndex.compareTo((o2 as MentionedUser).startIndex)
            // Room events: 3 by end time, 4 by start time (applied last, so start time leads).
            3 -> (o1 as UserEventInfo).endTimestamp.compareTo((o2 as UserEventInfo).endTimestamp)
            4 -> (o1 as UserEventInfo).startTimestamp.compareTo((o2 as UserEventInfo).startTimestamp)
            // Check-in days in day order.
            7 -> (o1 as CheckInDay).day.compareTo((o2 as CheckInDay).day)
            // Phone country codes, largest first, so a longer code is tried before its prefix.
            12 -> (o2 as Int).compareTo(o1 as Int)
            // Liked songs, most recently liked first.
            22 -> (o2 as MusicInfo).likeTimestamp.compareTo((o1 as MusicInfo).likeTimestamp)
            else -> throw IllegalArgumentException("unknown comparator kind $kind")
        }
    }
}

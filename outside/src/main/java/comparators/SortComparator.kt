/*
 * Orders values of many unrelated types with a single Comparator whose branch is fixed by the kind
 * passed at construction. Each call goes straight to one when branch, which casts both arguments
 * to that branch's expected type, so an element of the wrong type throws ClassCastException. No
 * state is kept besides kind; kind 12 builds fresh instances with kinds 15 and 16 to pick each
 * list's maximum before comparing. Any kind not matched below, including negative ones, falls
 * through to the room-member ordering at the end.
 */
package comparators

import profile.EditUserProfileViewModel

import crashlytics.persist.EventFileStore

import crashlog.LogInfo

import app.report.AppContextHolder

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield

import records.TimedRecord

import events.EventItem

import media.ChatSeatItem
import media.RoomMemberItem

import androidx.media3.common.m_2
import androidx.media3.datasource.cache.g_2
import androidx.media3.exoplayer.trackselection.h_2
import androidx.media3.exoplayer.trackselection.o_2
import androidx.media3.exoplayer.trackselection.p_2
import androidx.media3.exoplayer.upstream.k_2
import androidx.media3.ui.u_2

import com.google.common.collect.ComparisonChain
import com.google.common.collect.y_2

import java.io.File
import java.util.Collections
import java.util.Comparator

/** Comparator whose ordering is selected by [kind]. */
class SortComparator(val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                // Kind 0 sorts by time ascending, reducing the Long difference to its sign; for
                // times 5 and 3 the difference is 2, giving 1.
                val d = (o1 as EventItem).time - (o2 as EventItem).time
                when {
                    0L == d -> 0
                    d > 0L -> 1
                    else -> -1
                }
            }

            // Kind 1 swaps the arguments, so names sort in descending order: for a.log and b.log
            // the result is positive and b.log comes first.
            1 -> (o2 as File).name.compareTo((o1 as File).name)

            2 -> {
                // Compares only the first EventFileStore.EVENT_NAME_LENGTH characters of each name. A
                // shorter name throws StringIndexOutOfBoundsException.
                val ext1 = (o1 as File).name.substring(0, EventFileStore.EVENT_NAME_LENGTH)
                val ext2 = (o2 as File).name.substring(0, EventFileStore.EVENT_NAME_LENGTH)
                ext1.compareTo(ext2)
            }

            3 -> {
                // Kind 3 is kind 4's ordering guarded by CrashShield: when the holder class is
                // flagged as crashing, every pair compares equal, and any Throwable, including a
                // failed cast, is reported and also yields 0.
                if (CrashShield.isObjectCrashing(AppContextHolder::class.java)) {
                    0
                } else {
                    try {
                        val enqueTime1 = (o1 as LogInfo).timestamp
                        if (enqueTime1 != null) {
                            val enqueTime2 = (o2 as LogInfo).timestamp
                            when {
                                enqueTime2 == null -> 1
                                enqueTime2 < enqueTime1 -> -1
                                enqueTime2 == enqueTime1 -> 0
                                else -> 1
                            }
                        } else {
                            -1
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, AppContextHolder::class.java)
                        0
                    }
                }
            }

            4 -> {
                // Newer timestamps come first: for 10 and 20, enqueTime2 is neither smaller nor
                // equal, so the result is 1 and the entry with 20 sorts ahead. A null first
                // timestamp returns -1 before the second is read, and a null second timestamp
                // returns 1.
                val enqueTime1 = (o1 as LogInfo).timestamp
                if (enqueTime1 != null) {
                    val enqueTime2 = (o2 as LogInfo).timestamp
                    when {
                        enqueTime2 == null -> 1
                        enqueTime2 < enqueTime1 -> -1
                        enqueTime2 == enqueTime1 -> 0
                        else -> 1
                    }
                } else {
                    -1
                }
            }

            5 -> {
                // Kind 5 applies the same newest-first and null rules as kind 4 to TimedRecord.
                val ts1 = (o1 as TimedRecord).timestamp
                if (ts1 != null) {
                    val ts2 = (o2 as TimedRecord).timestamp
                    when {
                        ts2 == null -> 1
                        ts2 < ts1 -> -1
                        ts2 == ts1 -> 0
                        else -> 1
                    }
                } else {
                    -1
                }
            }

            6 -> {
                // Kind 6 puts a null first argument first, checked before the second, then falls
                // back to natural String order.
                val anchorId1 = o1 as String?
                val anchorId2 = o2 as String?
                when {
                    anchorId1 == null -> -1
                    anchorId2 == null -> 1
                    else -> anchorId1.compareTo(anchorId2)
                }
            }

            7 -> {
                val bytes1 = o1 as ByteArray
                val bytes2 = o2 as ByteArray
                // Kind 7 puts shorter arrays first, using the size difference. Equal sizes are
                // compared byte by byte as signed values, returning the gap at the first differing
                // index, so [1, -2] against [1, 3] gives -5.
                if (bytes1.size == bytes2.size) {
                    for (i in bytes1.indices) {
                        val b1 = bytes1[i]
                        val b2 = bytes2[i]
                        if (b1 != b2) {
                            return b1 - b2
                        }
                    }
                    0
                } else {
                    bytes1.size - bytes2.size
                }
            }

            8 -> {
                val span1 = o1 as g_2
                val span2 = o2 as g_2
                val f1 = span1.f
                val f2 = span2.f
                // Kind 8 orders by f ascending and defers to span1.b(span2) only when the f values
                // tie.
                if (f1 - f2 == 0L) {
                    span1.b(span2)
                } else if (f1 < f2) {
                    -1
                } else {
                    1
                }
            }

            // Kind 9 subtracts in reverse order, so larger j comes first.
            9 -> (o2 as m_2).j - (o1 as m_2).j

            10 -> {
                val value1 = o1 as Int
                val value2 = o2 as Int
                // Kind 10 treats -1 as lowest: it sorts before every other value and two -1s tie.
                // Other values compare by difference, so -1 against 4 gives -1 and 7 against 4
                // gives 3.
                if (value1 == -1) {
                    if (value2 == -1) 0 else -1
                } else {
                    if (value2 == -1) 1 else value1 - value2
                }
            }

            11 -> {
                // Kind 11 looks only at the first element of each list, so an empty list throws
                // IndexOutOfBoundsException.
                val id1 = (o1 as List<h_2>)[0].f
                val id2 = (o2 as List<h_2>)[0].f
                id1.compareTo(id2)
            }

            12 -> {
                val list1 = o1 as List<o_2>
                val list2 = o2 as List<o_2>
                // Kind 12 finds each list's maximum under kind 15 and passes the pair to o_2.d.
                // The calls on y_2 then take the list sizes and the maxima under kind 16, compared
                // with kind 16, and e() produces the result. Collections.max throws
                // NoSuchElementException on an empty list.
                val max1 = Collections.max(list1, SortComparator(15)) as o_2
                val max2 = Collections.max(list2, SortComparator(15)) as o_2
                y_2.f(
                    o_2.d(max1, max2)
                )
                    .a(list1.size, list2.size)
                    .b(
                        Collections.max(list1, SortComparator(16)) as o_2,
                        Collections.max(list2, SortComparator(16)) as o_2, SortComparator(16))
                    .e()
            }

            13 -> {
                // Kind 13 compares each list's natural maximum with a.d(b); an empty list throws
                // NoSuchElementException.
                val a = Collections.max(o1 as List<androidx.media3.exoplayer.trackselection.g_2>)
                    as androidx.media3.exoplayer.trackselection.g_2
                val b = Collections.max(o2 as List<androidx.media3.exoplayer.trackselection.g_2>)
                    as androidx.media3.exoplayer.trackselection.g_2
                a.d(b)
            }

            // Kind 14 compares only the first candidates of the two lists.
            14 -> (o1 as List<androidx.media3.exoplayer.trackselection.TrackSelectionCandidate>)[0]
                .d((o2 as List<androidx.media3.exoplayer.trackselection.TrackSelectionCandidate>)[0])
            15 -> {
                o_2.d(o1 as o_2, o2 as o_2)
            }

            16 -> {
                val format1 = o1 as o_2
                val format2 = o2 as o_2
                // Kind 16 picks p_2.k when format1 has both e and h set, and p_2.k.a() otherwise;
                // the flags of format2 are not consulted.
                val comparator = when {
                    format1.e && format1.h -> p_2.k
                    else -> p_2.k.a()
                }
                // ComparisonChain compares j only when the k values tie under the chosen
                // comparator.
                ComparisonChain.start()
                    .compare(format1.k, format2.k, comparator)
                    .compare(format1.j, format2.j, comparator)
                    .result()
            }

            // Kinds 17, 18, 20 and 21 sort ascending on a single field, while kind 19 reverses its
            // arguments to sort b descending.
            17 -> (o1 as k_2).a - (o2 as k_2).a
            18 -> (o1 as k_2).c.compareTo((o2 as k_2).c)
            19 -> (o2 as androidx.media3.extractor.text.cea.d_2).b
                .compareTo((o1 as androidx.media3.extractor.text.cea.d_2).b)
            20 -> ((o1 as androidx.media3.extractor.text.webvtt.d_2).a.b
                .compareTo((o2 as androidx.media3.extractor.text.webvtt.d_2).a.b))
            21 -> ((o1 as androidx.media3.extractor.text.webvtt.c_2).b
                .compareTo((o2 as androidx.media3.extractor.text.webvtt.c_2).b))
            22 -> {
                val entry1 = o1 as u_2
                val entry2 = o2 as u_2
                // Kind 22 sorts by b descending, then breaks ties with c and d ascending.
                var result = entry2.b.compareTo(entry1.b)
                if (result == 0) {
                    result = entry1.c.compareTo(entry2.c)
                    if (result == 0) {
                        result = entry1.d.compareTo(entry2.d)
                    }
                }
                result
            }
            23 -> {
                val entry1 = o1 as u_2
                val entry2 = o2 as u_2
                // Kind 23 reverses every key, so a, c and d all sort descending.
                var result = entry2.a.compareTo(entry1.a)
                if (result == 0) {
                    result = entry2.c.compareTo(entry1.c)
                    if (result == 0) {
                        result = entry2.d.compareTo(entry1.d)
                    }
                }
                result
            }
            // Kinds 24 and 26 reverse their arguments, so the most recently modified file and the
            // latest endTime come first.
            24 -> (o2 as File).lastModified().compareTo((o1 as File).lastModified())
            25 -> {
                // Kind 25 sorts ascending by sortKey.
                val f1 = (o1 as EditUserProfileViewModel).sortKey
                val f2 = (o2 as EditUserProfileViewModel).sortKey
                f1.compareTo(f2)
            }
            26 -> {
                (o2 as ChatSeatItem).endTime.compareTo((o1 as ChatSeatItem).endTime)
            }
            else -> {
                val roomMember1 = o1 as RoomMemberItem
                val roomMember2 = o2 as RoomMemberItem
                // Room members sort by rank, highest first, but only when both have a user; if
                // either user() is null the pair compares equal.
                if (roomMember1.user() != null && roomMember2.user() != null) {
                    roomMember2.rank.compareTo(roomMember1.rank)
                } else {
                    0
                }
            }
        }
    }
}

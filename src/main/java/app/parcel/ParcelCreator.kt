/*
 * Rebuilds objects from an Android Parcel for a family of types, choosing the type by the integer
 * kind given at construction. createFromParcel and newArray switch on the same kind numbers, so a
 * creator instance builds and allocates one type, and any kind outside 0 to 28 falls to
 * MediaBrowserCompat.MediaItem in both. Some kinds read fields by position, with an int flag in
 * front of each optional value. Others hand the parcel to a type's own constructor or CREATOR, and
 * kinds 7 to 9 walk SafeParcelReader's stream of tagged fields. Because a Parcel carries no field
 * names, every positional read order must match the writer's order exactly.
 */
package app.parcel

import store.GiftFileStore

import app.signin.SignInResponse as ChatRoomListener
import app.signin.ScopeListResult as BackgroundAdapter
import app.signin.ResolveAccountResponse as PayFromAccountViewModel

import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import app.media2.PhotoItem as RegProfileViewModel
import app.media2.PhotoList as BillMonthState
import app.media2.VideoItem
import app.media2.Post
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareMediaContent
import app.media2.MessageContent as InfoHolder

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat

import com.google.firebase.perf.metrics.Trace
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.chatroom.repository.room.proto.RoomConfig
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomLabelInfo
import com.telvilia.chatroom.repository.room.proto.RoomRunningState
import com.telvilia.chatroom.repository.room.proto.RoomScoreProp

import java.util.Date

import com.google.android.gms.common.internal.zav as ResponseDetail
import com.google.android.gms.common.ConnectionResult
import room.RoomSwitchRequest
import com.google.android.material.badge.BadgeState
import request.SwitchRequest
import holder.ContextHolder
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader as ParcelFieldReader
import kotlinx.parcelize.parcelableCreator

/**
 * kind is a val that both methods read on every call, so the type a creator produces never changes
 * after construction.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Reads one object starting at the parcel's current position and leaves the position just past
     * it, so callers reading several objects in a row stay aligned only if each branch consumes
     * exactly what its writer wrote.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Ten values in writer order: long, two strings, long, four strings, int, long. Kotlin
        // evaluates arguments left to right, so the argument order is also the read order.
        0 -> UserGameInfo(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong()
        )
        // The constructor does its own reads, so where the parcel position ends up depends
        // entirely on it.
        1 -> RoomSwitchRequest(parcel)
        // Seventeen reads, the eighth a single byte. The boolean is an int where any nonzero value
        // means true. The last value is a nullable Int: a leading 0 gives null with no further
        // read, while ints 1 then 42 give 42.
        2 -> RoomConfig(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
        )
        3 -> {
            // Fields are read into locals first, in the exact parcel order, and then passed to the
            // 41-argument constructor in that same order.
            val stringValue = parcel.readString()
            val stringValue2 = parcel.readString()
            val stringValue3 = parcel.readString()
            val stringValue4 = parcel.readString()
            val stringValue5 = parcel.readString()
            val stringValue6 = parcel.readString()
            val stringValue7 = parcel.readString()
            val stringValue8 = parcel.readString()
            val longValue = parcel.readLong()
            val stringValue9 = parcel.readString()
            val longValue2 = parcel.readLong()
            val stringValue10 = parcel.readString()
            val stringValue11 = parcel.readString()
            val longValue3 = parcel.readLong()
            // A flag int of 0 means no config. Otherwise the RoomConfig follows in place and is
            // read through its generated creator, so no class name precedes it.
            val config = if (parcel.readInt().toInt() == 0) {
                null as RoomConfig?
            } else parcelableCreator<RoomConfig>().createFromParcel(parcel)
            val boolValue = parcel.readInt() != 0
            val longValue4 = parcel.readLong()
            // Unlike config, readParcelable expects a class name ahead of the content, resolved
            // with RoomInfo's class loader.
            val state = parcel.readParcelable<RoomRunningState>(RoomInfo::class.java.classLoader)
            val intValue = parcel.readInt()
            val longValue5 = parcel.readLong()
            val boolValue2 = parcel.readInt() != 0
            val intValue2 = parcel.readInt()
            val longValue6 = parcel.readLong()
            val longValue7 = parcel.readLong()
            val longValue8 = parcel.readLong()
            val intValue3 = parcel.readInt()
            // Layout is a flag, then a count, then that many elements, each read by readParcelable
            // and possibly null. For example, 1, 2 and two parcelables give a two-element list,
            // while a flag of 0 gives null and nothing more is read.
            val parcelableList = if (parcel.readInt() == 0) {
                null as ArrayList<Parcelable?>?
            } else {
                val count = parcel.readInt()
                val list = ArrayList<Parcelable?>(count)
                for (index in 0 until count) {
                    list.add(parcel.readParcelable<Parcelable>(RoomInfo::class.java.classLoader))
                }
                list
            }
            val boolValue3 = parcel.readInt() != 0
            val longValue9 = parcel.readLong()
            val boolValue4 = parcel.readInt() != 0
            // Layout is a flag, a count, then for each entry a key string followed by a
            // RoomScoreProp read in place. LinkedHashMap keeps the parcel's entry order, and a
            // repeated key keeps its first position but takes the last value.
            val scoreProps = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val map = LinkedHashMap<String, RoomScoreProp>(count)
                for (index in 0 until count) {
                    map[parcel.readString()] = parcelableCreator<RoomScoreProp>().createFromParcel(parcel)
                }
                map
            }
            val boolValue5 = parcel.readInt() != 0
            // Uses the same flag-then-inline pattern as config.
            val labelInfo = if (parcel.readInt() == 0) {
                null as RoomLabelInfo?
            } else parcelableCreator<RoomLabelInfo>().createFromParcel(parcel)
            val boolValue6 = parcel.readInt() != 0
            val intValue4 = parcel.readInt()
            val stringValue12 = parcel.readString()
            val stringValue13 = parcel.readString()
            // Each nullable Int has its own flag, so a present value costs two ints and an absent
            // one costs one.
            val intOrNull = if (parcel.readInt() == 0) {
                null as Int?
            } else Integer.valueOf(parcel.readInt())
            val intOrNull2 = if (parcel.readInt() == 0) {
                null as Int?
            } else Integer.valueOf(parcel.readInt())
            val longValue10 = parcel.readLong()
            val boolValue7 = parcel.readInt() != 0
            RoomInfo(
                stringValue,
                stringValue2,
                stringValue3,
                stringValue4,
                stringValue5,
                stringValue6,
                stringValue7,
                stringValue8,
                longValue,
                stringValue9,
                longValue2,
                stringValue10,
                stringValue11,
                longValue3,
                config,
                boolValue,
                longValue4,
                state,
                intValue,
                longValue5,
                boolValue2,
                intValue2,
                longValue6,
                longValue7,
                longValue8,
                intValue3,
                parcelableList as List<SimpleMedal>?,
                boolValue3,
                longValue9,
                boolValue4,
                scoreProps,
                boolValue5,
                labelInfo,
                boolValue6,
                intValue4,
                stringValue12,
                stringValue13,
                intOrNull,
                intOrNull2,
                longValue10,
                boolValue7
            )
        }
        4 -> RoomLabelInfo(parcel.readString(), parcel.readString())
        5 -> RoomScoreProp(parcel.readString())
        6 -> {
            // The constructor consumes its part of the parcel first, and only then is one more int
            // read into value. Swapping these steps would misread both.
            GiftFileStore(parcel).run {
                value = parcel.readInt()
                this
            }
        }
        7 -> {
            // validateObjectHeader reads the object header and returns the offset where the object
            // ends. The loop then reads field headers until it reaches that offset. Unknown field
            // ids are skipped by their size, and fields missing from the stream keep the defaults
            // 0, 0 and null.
            val end = ParcelFieldReader.validateObjectHeader(parcel)
            var intent: Intent? = null
            var statusCode = 0
            var resultCode = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // the field id sits in the low 16 bits of the header
                when (header.toChar()) {
                    '\u0001' -> statusCode = ParcelFieldReader.readInt(parcel, header)
                    '\u0002' -> resultCode = ParcelFieldReader.readInt(parcel, header)
                    '\u0003' -> intent = ParcelFieldReader.createParcelable(parcel, header, Intent.CREATOR) as Intent?
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            // This fails unless the loop stopped exactly at the end offset, which catches field
            // sizes that disagree with the content.
            ParcelFieldReader.ensureAtEnd(parcel, end)
            // Status code, result code and intent are passed in field-id order.
            ChatRoomListener(statusCode, resultCode, intent)
        }
        8 -> {
            // Same tagged-field walk as kind 7, but field 1 is decoded by hand and field 2 holds a
            // string.
            val end = ParcelFieldReader.validateObjectHeader(parcel)
            var names: ArrayList<String>? = null
            var label: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        // size-prefixed string list, skipped past by its declared size
                        val size = ParcelFieldReader.readSize(parcel, header)
                        // The start of the payload is saved so the position can be forced to start
                        // plus declared size afterwards, which lands on the next header whatever
                        // createStringArrayList consumed. A declared size of 0 yields null and
                        // reads nothing.
                        val dataPosition = parcel.dataPosition()
                        if (size == 0) {
                            names = null
                        } else {
                            names = parcel.createStringArrayList()
                            parcel.setDataPosition(dataPosition + size)
                        }
                    }
                    '\u0002' -> label = ParcelFieldReader.createString(parcel, header)
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.ensureAtEnd(parcel, end)
            // The label from field 2 comes first in the constructor and the names from field 1
            // second, the reverse of the field ids.
            BackgroundAdapter(label, names)
        }
        9 -> {
            // Field 1 is an int, fields 2 and 3 are parcelables built through their CREATORs, and
            // each keeps its default when absent from the stream.
            val end = ParcelFieldReader.validateObjectHeader(parcel)
            var info: ConnectionResult? = null
            var detail: ResponseDetail? = null
            var version = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = ParcelFieldReader.readInt(parcel, header)
                    '\u0002' -> info = ParcelFieldReader.createParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                    '\u0003' -> detail = ParcelFieldReader.createParcelable(parcel, header, ResponseDetail.CREATOR) as ResponseDetail?
                    else -> ParcelFieldReader.skipUnknownField(parcel, header)
                }
            }
            ParcelFieldReader.ensureAtEnd(parcel, end)
            // Arguments are passed in field-id order: version, connection result, detail.
            PayFromAccountViewModel(version, info, detail)
        }
        // Kinds 10 to 15 defer to the Facebook share model CREATORs, so the layout is whatever
        // those classes write.
        10 -> CameraEffectArguments.CREATOR.createFromParcel(parcel)
        11 -> CameraEffectTextures.CREATOR.createFromParcel(parcel)
        12 -> ShareCameraEffectContent.CREATOR.createFromParcel(parcel)
        13 -> ShareHashtag.CREATOR.createFromParcel(parcel)
        14 -> ShareLinkContent.CREATOR.createFromParcel(parcel)
        15 -> ShareMediaContent.CREATOR.createFromParcel(parcel)
        // Kinds 16 to 20 pass the parcel to each type's own constructor, which decides how much it
        // reads.
        16 -> RegProfileViewModel(parcel)
        17 -> BillMonthState(parcel)
        18 -> InfoHolder(parcel)
        19 -> VideoItem(parcel)
        20 -> Post(parcel)
        21 -> {
            // Six values in writer order: string, long, int, long, int, string.
            val stringValue14 = parcel.readString()
            val longValue11 = parcel.readLong()
            val intValue5 = parcel.readInt()
            val longValue12 = parcel.readLong()
            val intValue6 = parcel.readInt()
            val stringValue15 = parcel.readString()
            SimpleMedal(stringValue14, longValue11, intValue5, longValue12, intValue6, stringValue15)
        }
        // Kinds 22 to 25 also delegate, to constructors or a CREATOR, and the parcel position
        // afterwards depends on them.
        22 -> ContextHolder(parcel)
        23 -> Trace(parcel, false)
        24 -> BadgeState.State.CREATOR.createFromParcel(parcel)
        25 -> SwitchRequest(parcel)
        // Three values in writer order: a long followed by two ints.
        26 -> MentionedUser(parcel.readLong(), parcel.readInt(), parcel.readInt())
        27 -> {
            val longValue13 = parcel.readLong()
            val stringValue16 = parcel.readString()
            val longValue14 = parcel.readLong()
            val stringValue17 = parcel.readString()
            val stringValue18 = parcel.readString()
            val longValue15 = parcel.readLong()
            val boolValue8 = parcel.readInt() != 0
            val longValue16 = parcel.readLong()
            val intValue7 = parcel.readInt()
            // A nullable Boolean takes two ints: the flag, then the value with nonzero meaning
            // true. A flag of 0 gives null.
            val boolOrNull = if (parcel.readInt() == 0) {
                null as Boolean?
            } else java.lang.Boolean.valueOf(parcel.readInt() != 0)
            val boolValue9 = parcel.readInt() != 0
            MomentTopicInfo(
                longValue13,
                stringValue16,
                longValue14,
                stringValue17,
                stringValue18,
                longValue15,
                boolValue8,
                longValue16,
                intValue7,
                boolOrNull,
                boolValue9
            )
        }
        28 -> {
            val longValue17 = parcel.readLong()
            val stringValue19 = parcel.readString()
            // createStringArrayList returns null when the writer stored a null list. It is not
            // guarded by the flag convention used elsewhere.
            val stringList = parcel.createStringArrayList()
            // The Date travels as a Java-serialized object, and a null written value casts to a
            // null Date.
            val date = parcel.readSerializable() as Date?
            val boolValue10 = parcel.readInt() != 0
            val longValue18 = parcel.readLong()
            val longValue19 = parcel.readLong()
            val longValue20 = parcel.readLong()
            val intValue8 = parcel.readInt()
            val intValue9 = parcel.readInt()
            val intOrNull3 = if (parcel.readInt() == 0) {
                null as Int?
            } else Integer.valueOf(parcel.readInt())
            val longValue21 = parcel.readLong()
            val stringValue20 = parcel.readString()
            val stringValue21 = parcel.readString()
            val stringValue22 = parcel.readString()
            val longValue22 = parcel.readLong()
            val boolValue11 = parcel.readInt() != 0
            val boolValue12 = parcel.readInt() != 0
            val boolValue13 = parcel.readInt() != 0
            // The flag here is an int, but the value that follows is a long, so a present value
            // takes twelve bytes in all.
            val longOrNull = if (parcel.readInt() == 0) {
                null as Long?
            } else java.lang.Long.valueOf(parcel.readLong())
            val stringValue23 = parcel.readString()
            val intValue10 = parcel.readInt()
            // Layout is a flag, then a count, then each MentionedUser read in place through its
            // generated creator, with no class names between elements.
            val mentionedUsers = if (parcel.readInt() == 0) {
                null as ArrayList<MentionedUser>?
            } else {
                val count = parcel.readInt()
                val list = ArrayList<MentionedUser>(count)
                for (index in 0 until count) {
                    list.add(parcelableCreator<MentionedUser>().createFromParcel(parcel))
                }
                list
            }
            UserMomentInfo(
                longValue17,
                stringValue19,
                stringList,
                date,
                boolValue10,
                longValue18,
                longValue19,
                longValue20,
                intValue8,
                intValue9,
                intOrNull3,
                longValue21,
                stringValue20,
                stringValue21,
                stringValue22,
                longValue22,
                boolValue11,
                boolValue12,
                boolValue13,
                longOrNull,
                stringValue23,
                intValue10,
                mentionedUsers
            )
        }
        else -> MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
    }

    /**
     * Each kind allocates an array of its own element type, so a typed array built from the parcel
     * has the right runtime class. The cast to Array<Any?> is needed because arrayOfNulls<T>
     * produces Array<T?>, and the unchecked-cast warning is suppressed for it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<UserGameInfo>(size)
        1 -> arrayOfNulls<RoomSwitchRequest>(size)
        2 -> arrayOfNulls<RoomConfig>(size)
        3 -> arrayOfNulls<RoomInfo>(size)
        4 -> arrayOfNulls<RoomLabelInfo>(size)
        5 -> arrayOfNulls<RoomScoreProp>(size)
        6 -> arrayOfNulls<GiftFileStore>(size)
        7 -> arrayOfNulls<ChatRoomListener>(size)
        8 -> arrayOfNulls<BackgroundAdapter>(size)
        9 -> arrayOfNulls<PayFromAccountViewModel>(size)
        10 -> arrayOfNulls<CameraEffectArguments>(size)
        11 -> arrayOfNulls<CameraEffectTextures>(size)
        12 -> arrayOfNulls<ShareCameraEffectContent>(size)
        13 -> arrayOfNulls<ShareHashtag>(size)
        14 -> arrayOfNulls<ShareLinkContent>(size)
        15 -> arrayOfNulls<ShareMediaContent>(size)
        16 -> arrayOfNulls<RegProfileViewModel>(size)
        17 -> arrayOfNulls<BillMonthState>(size)
        18 -> arrayOfNulls<InfoHolder>(size)
        19 -> arrayOfNulls<VideoItem>(size)
        20 -> arrayOfNulls<Post>(size)
        21 -> arrayOfNulls<SimpleMedal>(size)
        22 -> arrayOfNulls<ContextHolder>(size)
        23 -> arrayOfNulls<Trace>(size)
        24 -> arrayOfNulls<BadgeState.State>(size)
        25 -> arrayOfNulls<SwitchRequest>(size)
        26 -> arrayOfNulls<MentionedUser>(size)
        27 -> arrayOfNulls<MomentTopicInfo>(size)
        28 -> arrayOfNulls<UserMomentInfo>(size)
        else -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
    } as Array<Any?>
}

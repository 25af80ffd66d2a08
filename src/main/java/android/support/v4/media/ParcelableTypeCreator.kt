/*
 * Rebuilds objects of many unrelated types from a Parcel, choosing the type by the integer code
 * fixed at construction. createFromParcel switches on that code. It either hands the parcel to an
 * existing CREATOR or factory, or reads fields one at a time and fills in a new object. newArray
 * switches on the same code and returns a typed array or a delegated one. Each branch reads the
 * parcel strictly in sequence, so its read order must mirror the writer's; one misread field
 * shifts every field after it. Any code outside 0 to 28 falls through to the last branch, which
 * reads a Rect.
 */
package android.support.v4.media

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.os.IResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import android.support.v4.media.session.ResultReceiverWrapperCreator
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.recyclerview.widget.FullSpanItemCreator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexboxSavedStateCreator
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MonthCreator
import com.google.firebase.messaging.RemoteMessage
import com.telvilia.appbase.repository.prop.proto.MicSkin
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import android.graphics.Rect
import android.support.v4.os.ResultReceiver as ResultReceiverParcel
import app.crypto.FetchProvider
import media.ChatSeatItem
import media.RoomMemberItem
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import kotlinx.parcelize.parcelableCreator

/**
 * A creator that builds one of several parcelable types, chosen by [type].
 */
class ParcelableTypeCreator(@JvmField val type: Int) : Parcelable.Creator<Any?> {

    /**
     * Reads exactly one object from the current parcel position and leaves the position just past
     * it. The branch is picked only by type, never by anything in the parcel. Callers must
     * therefore pair each parcel with a creator whose code matches how that parcel was written.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            TYPE_MEDIA_DESCRIPTION_COMPAT -> { // Corresponds to MediaDescriptionCompat
                // The framework creator reads the description first. If it returns null, the whole
                // branch returns null and no compat object is built.
                val mediaDesc: MediaDescription? = MediaDescription.CREATOR.createFromParcel(parcel)
                if (mediaDesc != null) {
                    val mediaId = mediaDesc.mediaId
                    val title = mediaDesc.title
                    val subtitle = mediaDesc.subtitle
                    val description = mediaDesc.description
                    val icon = mediaDesc.iconBitmap
                    val iconUri = mediaDesc.iconUri
                    var extras: Bundle? = mediaDesc.extras
                    // mediaUri is non-null only when extras exist and hold a Uri under
                    // MEDIA_URI_FIELD. The class loader is set on the bundle before the lookup, so
                    // its contents unparcel with that loader.
                    val mediaUri: Uri? = extras?.let {
                        it.classLoader = MediaSessionCompat::class.java.classLoader
                        it.getParcelable<Uri>(MEDIA_URI_FIELD)
                    }
                    if (mediaUri != null) {
                        // Example: extras holding only MEDIA_URI_FIELD and NULL_BUNDLE_FLAG (size
                        // 2) become null. Extras holding MEDIA_URI_FIELD and a key "k" keep just
                        // "k". Extras holding only MEDIA_URI_FIELD end up as an empty bundle, not
                        // null, because the size check fails.
                        if (extras!!.containsKey(NULL_BUNDLE_FLAG) && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove(MEDIA_URI_FIELD)
                            extras.remove(NULL_BUNDLE_FLAG)
                        }
                    }
                    // The URI from extras wins. Without one, API 23 (M) and above fall back to the
                    // framework's own media URI, and older versions pass null.
                    val descCompat = MediaDescriptionCompat(
                        mediaId, title, subtitle, description, icon, iconUri,
                        extras,
                        mediaUri ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mediaDesc.mediaUri else null
                    )
                    // The framework object that was read is not kept: the compat copy is built
                    // from its fields.
                    descCompat
                } else null
            }
            // This constructor consumes the parcel itself, so this branch has no field order of
            // its own.
            TYPE_MEDIA_METADATA_COMPAT -> MediaMetadataCompat(parcel)
            // The rating style int is read before the float value, because Kotlin evaluates
            // arguments left to right.
            TYPE_RATING_COMPAT -> RatingCompat(parcel.readInt(), parcel.readFloat())
            TYPE_QUEUE_ITEM -> QueueItem.CREATOR.createFromParcel(parcel)
            TYPE_RESULT_RECEIVER_WRAPPER -> {
                // The wrapper holds the ResultReceiver read from the parcel.
                val wrapper = ResultReceiverWrapperCreator.CREATOR.createFromParcel(parcel)
                wrapper
            }
            // The nested parcelable is read with a null class loader, and the object read is
            // handed to Token.fromToken.
            TYPE_TOKEN -> Token.fromToken(parcel.readParcelable<Parcelable>(null))
            TYPE_VOLUME_INFO -> {
                // The five zeros are placeholders. Every field is overwritten by the reads below.
                val volumeInfo = ParcelableVolumeInfo(0, 0, 0, 0, 0)
                // The order is not the constructor's: the stream type comes last; the writer must
                // use the same order.
                volumeInfo.volumeType = parcel.readInt()
                volumeInfo.controlType = parcel.readInt()
                volumeInfo.maxVolume = parcel.readInt()
                volumeInfo.currentVolume = parcel.readInt()
                volumeInfo.audioStream = parcel.readInt()
                volumeInfo
            }
            TYPE_PLAYBACK_STATE_COMPAT -> PlaybackStateCompat.CREATOR.createFromParcel(parcel)
            // The result code comes first, then a presence int. Zero means no Intent follows. Any
            // other value means an Intent is read next, so [5, 0] gives code 5 with a null intent.
            TYPE_ACTIVITY_RESULT -> ActivityResult(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
            )
            TYPE_ACTIVITY_RESULT_CONTRACT_OPTIONS -> {
                // A missing sender makes the not-null assertion throw a NullPointerException. The
                // fill-in intent, by contrast, may be null.
                val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                // The mask is read before the values, but setFlags takes the values first. The two
                // locals keep the order straight.
                IntentSenderRequest.Builder(intentSender)
                    .setFillInIntent(fillInIntent)
                    .setFlags(flagsValues, flagsMask)
                    .build()
            }
            // Branches like this one leave the field layout entirely to the delegated CREATOR; the
            // switch only picks which one.
            TYPE_LIST_SELECTION_KEY_PROVIDER -> StreamKey.CREATOR.createFromParcel(parcel)
            TYPE_TRANSTIONINFO -> Metadata.CREATOR.createFromParcel(parcel)
            TYPE_LAYOUTMANAGER_ONVIEWDETACHED -> {
                // The anchor position, its offset and whether it is laid out from the end.
                val state = LinearLayoutManager.SavedState.CREATOR.createFromParcel(parcel)
                state
            }
            TYPE_LAYOUTMANAGER_DETACHONSCREENCHANGE -> {
                // The position, the gap direction, whether a gap is unwanted after it, then the
                // per-span gaps (a count of zero or less reads no array).
                val spanItem = FullSpanItemCreator.CREATOR.createFromParcel(parcel)
                spanItem
            }
            TYPE_LAYOUTMANAGER_REATTACH -> {
                // The anchor, the span offsets and the gap positions (arrays read only for a
                // positive count), three flags, then the full-span items last.
                val state = StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(parcel)
                state
            }
            TYPE_FLEXBOXLAYOUTMANAGER_GETFLEXDIRECTION -> TimeSignalCommand.CREATOR.createFromParcel(parcel)
            TYPE_LAYOUTMANAGER_ONDETACFROMWINDOW -> {
                // -2 is WRAP_CONTENT for both dimensions, but width and height are replaced by the
                // last two reads of this branch.
                val params = FlexboxLayoutManager.LayoutParams(-2, -2)
                params.flexGrow = 0.0f
                params.flexShrink = 1.0f
                params.alignSelf = -1
                params.flexBasisPercent = -1.0f
                params.maxWidth = 16777215
                params.maxHeight = 16777215
                // From here, every field is read in the writer's order. It is not grouped by
                // meaning; for example, the margins come bottom, left, right, top.
                params.flexGrow = parcel.readFloat()
                params.flexShrink = parcel.readFloat()
                params.alignSelf = parcel.readInt()
                params.flexBasisPercent = parcel.readFloat()
                params.minWidth = parcel.readInt()
                params.minHeight = parcel.readInt()
                params.maxWidth = parcel.readInt()
                params.maxHeight = parcel.readInt()
                // Booleans are stored as single bytes, and any nonzero byte means true.
                params.isWrapBefore = parcel.readByte() != 0.toByte()
                params.bottomMargin = parcel.readInt()
                params.leftMargin = parcel.readInt()
                params.rightMargin = parcel.readInt()
                params.topMargin = parcel.readInt()
                params.height = parcel.readInt()
                params.width = parcel.readInt()
                params
            }
            TYPE_LAYOUTMANAGER_MEASURESOP -> {
                // The anchor position, then its offset.
                val state = FlexboxSavedStateCreator.CREATOR.createFromParcel(parcel)
                state
            }
            // The start, end and open-at months are read, then the DateValidator, matching the
            // constructor's parameter order.
            TYPE_STICKYHEADERLIST_ONSCROLLED -> CalendarConstraints.CREATOR.createFromParcel(parcel)
            // A single long is read and passed to the library's factory method.
            TYPE_LAYOUTMANAGER_ANIMATION -> DateValidatorPointForward.from(parcel.readLong())
            // Two ints are read in order and passed as the first and second arguments.
            TYPE_BUDGETV2 -> MonthCreator.create(parcel.readInt(), parcel.readInt())
            TYPE_PRESENTERSELECTOR -> {
                var background: Bundle? = null
                // The returned position marks where this object's data ends. It bounds the loop,
                // so fields of any later object are never consumed here.
                val validPosition: Int = FetchProvider.readObjectEnd(parcel)
                while (parcel.dataPosition() < validPosition) {
                    // Each field starts with a header int. toChar keeps only its low 16 bits, and
                    // those bits are compared against the field id.
                    val paramInt: Int = parcel.readInt()
                    // Only id 2 is kept. Every other id is passed with its header to skipField, so
                    // unknown fields are consumed, not misread.
                    if (paramInt.toChar() != '\u0002') {
                        FetchProvider.skipField(parcel, paramInt)
                    } else {
                        // If id 2 appears more than once, the last bundle read wins. If it never
                        // appears, background stays null.
                        background = FetchProvider.readBundle(parcel, paramInt)
                    }
                }
                // Runs after the loop to check that the position finished at the end recorded
                // earlier.
                FetchProvider.ensureAtEnd(parcel, validPosition)
                // The message wraps whatever bundle was found, or null.
                RemoteMessage(background)
            }
            // Each "0 == readInt() ? null : readInt()" pair is a presence flag followed by a
            // value. For example, [0] yields null and consumes one int, while [1, 7] yields 7 and
            // consumes two.
            TYPE_SENDER_REQUEST -> MicSkin(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt()
            )
            // A long followed by three ints, with no presence flags, so none of these can be null.
            TYPE_VIDEOEDITOR -> PropPricePackage(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            // The same presence-flag pattern applies to the nullable numbers. The list is a flag,
            // then a count, then that many items. The last four ints are booleans, true when
            // nonzero.
            TYPE_PAYMENTSHEETGESTUREDETECTOR -> SysPropItem(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                if (0 == parcel.readInt()) null else parcel.readLong(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readLong(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt().let { count ->
                    ArrayList<PropPricePackage>(count).apply {
                        repeat(count) {
                            // parcelableCreator fetches the generated CREATOR for
                            // PropPricePackage, and each item is read in turn. A count of 0 gives
                            // an empty list rather than null.
                            add(parcelableCreator<PropPricePackage>().createFromParcel(parcel))
                        }
                    }
                },
                if (0 == parcel.readInt()) null else parcel.readLong(),
                0 != parcel.readInt(),
                0 != parcel.readInt(),
                0 != parcel.readInt(),
                0 != parcel.readInt()
            )
            // This also uses the presence-flag pattern. Near the end, the flag test is written as
            // "0 != readInt()" with the branches swapped, but a zero flag still yields null. The
            // two plain readInt calls have no flag and are never null.
            TYPE_MHB_RX -> UserPropItem(
                if (0 == parcel.readInt()) null else parcel.readLong(),
                if (0 == parcel.readInt()) null else parcel.readLong(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                if (0 == parcel.readInt()) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                if (0 == parcel.readInt()) null else parcel.readLong(),
                if (0 == parcel.readInt()) null else parcel.readLong(),
                if (0 == parcel.readInt()) null else parcel.readByte(),
                if (0 == parcel.readInt()) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (0 == parcel.readInt()) null else parcel.readInt().let { count ->
                    ArrayList<PropPricePackage>(count).apply {
                        repeat(count) {
                            // This is the same flagged list encoding as in SysPropItem, so the
                            // item layout must match PropPricePackage's own creator.
                            add(parcelableCreator<PropPricePackage>().createFromParcel(parcel))
                        }
                    }
                },
                if (0 != parcel.readInt()) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readString()
            )
            TYPE_RESULTRECEIVER -> {
                // For a binder from this process, the local receiver is used directly; otherwise
                // calls go through a proxy holding the binder. A null binder leaves the receiver
                // null.
                val receiverParcel = ResultReceiverParcel.CREATOR.createFromParcel(parcel)
                receiverParcel
            }
            TYPE_PLAYERROOM -> {
                // startTime starts at -1, but the read further down always replaces it.
                val item = ChatSeatItem()
                item.startTime = -1L
                item.mediaId = parcel.readLong()
                item.title = parcel.readString()
                item.subtitle = parcel.readString()
                item.alias = parcel.readString()
                item.altTitle = parcel.readString()
                item.url = parcel.readString()
                item.overrideTitle = parcel.readString()
                item.extraTag = parcel.readString()
                item.displayName = parcel.readString()
                item.fileSize = parcel.readLong()
                // Each of these flags occupies one byte, and every nonzero byte is true.
                item.isPlayable = parcel.readByte() != 0.toByte()
                item.useUrl = parcel.readByte() != 0.toByte()
                item.codec = parcel.readInt()
                item.bitrate = parcel.readInt()
                item.mimeType = parcel.readString()
                item.typeCode = parcel.readInt()
                item.isHidden = parcel.readByte() != 0.toByte()
                item.hasAltTitle = parcel.readByte() != 0.toByte()
                item.width = parcel.readInt()
                item.height = parcel.readInt()
                item.rotation = parcel.readInt()
                item.quality = parcel.readInt()
                item.volume = parcel.readInt()
                item.level = parcel.readInt()
                // The ratio is the only float in this layout. Reading it as an int would shift
                // every later field.
                item.ratio = parcel.readFloat()
                item.updateTime = parcel.readLong()
                item.useDisplayFallback = parcel.readByte() != 0.toByte()
                item.ownerName = parcel.readString()
                item.ownerAvatar = parcel.readString()
                // startTime is read late, after the owner names; its position must match
                // the writer.
                item.startTime = parcel.readLong()
                item.endTime = parcel.readLong()
                item.coverUrl = parcel.readString()
                item.isLocked = parcel.readByte() != 0.toByte()
                item.isPinned = parcel.readByte() != 0.toByte()
                item.hasUrl = parcel.readByte() != 0.toByte()
                item
            }
            TYPE_BACKGROUNDADAPTER -> {
                // The id, items and page assigned before the reads are all overwritten by values
                // read below.
                val folder = RoomMemberItem(0)
                folder.id = -1L
                folder.items = ArrayList<ChatSeatItem>()
                folder.page = 1
                folder.id = parcel.readLong()
                folder.name = parcel.readString()
                folder.coverUrl = parcel.readString()
                folder.description = parcel.readString()
                folder.count = parcel.readInt()
                folder.selected = parcel.readByte() != 0.toByte()
                // createTypedArrayList reads a count and then that many ChatSeatItems through
                // their CREATOR. A negative count yields null, replacing the empty list assigned
                // earlier.
                folder.items = parcel.createTypedArrayList(ChatSeatItem.CREATOR)
                folder.page = parcel.readInt()
                folder.visible = parcel.readByte() != 0.toByte()
                folder
            }
            else -> {
                // Every code not listed above, including negative ones, reads four ints into a
                // Rect in the order left, top, right, bottom.
                val item = Rect()
                item.left = parcel.readInt()
                item.top = parcel.readInt()
                item.right = parcel.readInt()
                item.bottom = parcel.readInt()
                item
            }
        }
    }

    /**
     * Must cover the same codes as createFromParcel, so that an array and its elements agree in
     * type. Most branches return an array of nulls of the matching class; four branches delegate
     * to another creator's newArray.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            TYPE_MEDIA_DESCRIPTION_COMPAT -> arrayOfNulls<MediaDescriptionCompat>(size)
            TYPE_MEDIA_METADATA_COMPAT -> arrayOfNulls<MediaMetadataCompat>(size)
            TYPE_RATING_COMPAT -> arrayOfNulls<RatingCompat>(size)
            TYPE_QUEUE_ITEM -> arrayOfNulls<QueueItem>(size)
            // Array creation is delegated to the same creator that reads the elements.
            TYPE_RESULT_RECEIVER_WRAPPER -> ResultReceiverWrapperCreator.CREATOR.newArray(size)
            TYPE_TOKEN -> arrayOfNulls<Token>(size)
            TYPE_VOLUME_INFO -> arrayOfNulls<ParcelableVolumeInfo>(size)
            TYPE_PLAYBACK_STATE_COMPAT -> arrayOfNulls<PlaybackStateCompat>(size)
            TYPE_ACTIVITY_RESULT -> arrayOfNulls<ActivityResult>(size)
            TYPE_ACTIVITY_RESULT_CONTRACT_OPTIONS -> arrayOfNulls<IntentSenderRequest>(size)
            TYPE_LIST_SELECTION_KEY_PROVIDER -> arrayOfNulls<StreamKey>(size)
            TYPE_TRANSTIONINFO -> arrayOfNulls<Metadata>(size)
            TYPE_LAYOUTMANAGER_ONVIEWDETACHED -> arrayOfNulls<LinearLayoutManager.SavedState>(size)
            TYPE_LAYOUTMANAGER_DETACHONSCREENCHANGE -> FullSpanItemCreator.CREATOR.newArray(size)
            TYPE_LAYOUTMANAGER_REATTACH -> arrayOfNulls<StaggeredGridLayoutManager.SavedState>(size)
            TYPE_FLEXBOXLAYOUTMANAGER_GETFLEXDIRECTION -> arrayOfNulls<TimeSignalCommand>(size)
            TYPE_LAYOUTMANAGER_ONDETACFROMWINDOW -> arrayOfNulls<FlexboxLayoutManager.LayoutParams>(size)
            TYPE_LAYOUTMANAGER_MEASURESOP -> FlexboxSavedStateCreator.CREATOR.newArray(size)
            TYPE_STICKYHEADERLIST_ONSCROLLED -> arrayOfNulls<CalendarConstraints>(size)
            TYPE_LAYOUTMANAGER_ANIMATION -> arrayOfNulls<DateValidatorPointForward>(size)
            TYPE_BUDGETV2 -> MonthCreator.CREATOR.newArray(size)
            TYPE_PRESENTERSELECTOR -> arrayOfNulls<RemoteMessage>(size)
            TYPE_SENDER_REQUEST -> arrayOfNulls<MicSkin>(size)
            TYPE_VIDEOEDITOR -> arrayOfNulls<PropPricePackage>(size)
            TYPE_PAYMENTSHEETGESTUREDETECTOR -> arrayOfNulls<SysPropItem>(size)
            TYPE_MHB_RX -> arrayOfNulls<UserPropItem>(size)
            TYPE_RESULTRECEIVER -> arrayOfNulls<ResultReceiverParcel>(size)
            TYPE_PLAYERROOM -> arrayOfNulls<ChatSeatItem>(size)
            TYPE_BACKGROUNDADAPTER -> arrayOfNulls<RoomMemberItem>(size)
            else -> arrayOfNulls<Rect>(size)
        }
    }

    /**
     * The codes run 0 to 28 without gaps. A new type needs a code, a createFromParcel branch and a
     * newArray branch, or else it silently falls through to Rect.
     */
    private companion object {
        // Type identifiers selecting which parcelable type is created.
        private const val TYPE_MEDIA_DESCRIPTION_COMPAT: Int = 0
        private const val TYPE_MEDIA_METADATA_COMPAT: Int = 1
        private const val TYPE_RATING_COMPAT: Int = 2
        private const val TYPE_QUEUE_ITEM: Int = 3
        private const val TYPE_RESULT_RECEIVER_WRAPPER: Int = 4
        private const val TYPE_TOKEN: Int = 5
        private const val TYPE_VOLUME_INFO: Int = 6
        private const val TYPE_PLAYBACK_STATE_COMPAT: Int = 7
        private const val TYPE_ACTIVITY_RESULT: Int = 8
        private const val TYPE_ACTIVITY_RESULT_CONTRACT_OPTIONS: Int = 9
        private const val TYPE_LIST_SELECTION_KEY_PROVIDER: Int = 10
        private const val TYPE_TRANSTIONINFO: Int = 11
        private const val TYPE_LAYOUTMANAGER_ONVIEWDETACHED: Int = 12
        private const val TYPE_LAYOUTMANAGER_DETACHONSCREENCHANGE: Int = 13
        private const val TYPE_LAYOUTMANAGER_REATTACH: Int = 14
        private const val TYPE_FLEXBOXLAYOUTMANAGER_GETFLEXDIRECTION: Int = 15
        private const val TYPE_LAYOUTMANAGER_ONDETACFROMWINDOW: Int = 16
        private const val TYPE_LAYOUTMANAGER_MEASURESOP: Int = 17
        private const val TYPE_STICKYHEADERLIST_ONSCROLLED: Int = 18
        private const val TYPE_LAYOUTMANAGER_ANIMATION: Int = 19
        private const val TYPE_BUDGETV2: Int = 20
        private const val TYPE_PRESENTERSELECTOR: Int = 21
        private const val TYPE_SENDER_REQUEST: Int = 22
        private const val TYPE_VIDEOEDITOR: Int = 23
        private const val TYPE_PAYMENTSHEETGESTUREDETECTOR: Int = 24
        private const val TYPE_MHB_RX: Int = 25
        private const val TYPE_RESULTRECEIVER: Int = 26
        private const val TYPE_PLAYERROOM: Int = 27
        private const val TYPE_BACKGROUNDADAPTER: Int = 28

        // Helper constants for NULL_BUNDLE_FLAG logic in MediaDescriptionCompat creation
        private const val NULL_BUNDLE_FLAG = "android.support.v4.media.description.NULL_BUNDLE_FLAG"
        /**
         * This key is looked up and then removed from the extras in the MediaDescriptionCompat
         * branch, together with NULL_BUNDLE_FLAG.
         */
        private const val MEDIA_URI_FIELD = "android.support.v4.media.description.MEDIA_URI"
    }
}

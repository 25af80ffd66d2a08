package media

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel creator of the picker's media item ([ChatSeatItem], [TYPE_ITEM]) and media folder
 * ([RoomMemberItem], [TYPE_FOLDER]). Each branch reads the fields in exactly the order the item's
 * writer wrote them; the parcel has no field names, so reordering a read shifts every later value.
 */
class MediaItemCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val created: Any = when (type) {
            TYPE_ITEM -> {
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
                // Booleans here are single bytes; any non-zero byte is true.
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
            else -> {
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
                // createTypedArrayList returns null when the writer recorded a null list, so data
                // can end up null despite the empty list set above.
                folder.items = parcel.createTypedArrayList(ChatSeatItem.CREATOR)
                folder.page = parcel.readInt()
                folder.visible = parcel.readByte() != 0.toByte()
                folder
            }
        }
        return created as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        TYPE_ITEM -> arrayOfNulls<ChatSeatItem>(size)
        else -> arrayOfNulls<RoomMemberItem>(size)
    } as Array<T?>

    companion object {
        const val TYPE_ITEM = 27
        const val TYPE_FOLDER = 28
    }
}

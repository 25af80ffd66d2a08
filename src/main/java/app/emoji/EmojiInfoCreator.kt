/*
 * Rebuilds EmojiInfo objects from a Parcel by passing the parcel to EmojiInfo's own constructor,
 * and makes null-filled arrays of the requested size.
 */
package app.emoji

import android.os.Parcel
import android.os.Parcelable
import com.tencent.qcloud.tim.uikit.component.emoji.EmojiInfo

class EmojiInfoCreator : Parcelable.Creator<EmojiInfo> {
    override fun createFromParcel(parcel: Parcel): EmojiInfo {
        return EmojiInfo(parcel)
    }

    override fun newArray(size: Int): Array<EmojiInfo?> {
        return arrayOfNulls(size)
    }
}

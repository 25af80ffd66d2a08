/*
 * Rebuilds a SelectUserSimpleInfo by reading faceImage, id, nickName, gender and from in the order
 * writeToParcel wrote them. It then passes them to the constructor in the constructor's own order.
 */
package room.invite

import android.os.Parcel
import android.os.Parcelable

class SelectUserSimpleInfoCreator : Parcelable.Creator<SelectUserSimpleInfo> {
    override fun createFromParcel(source: Parcel): SelectUserSimpleInfo? {
        val faceImage = source.readString()
        val uid = source.readLong()
        val nick = source.readString()
        val gender = source.readInt()
        val from = source.readInt()
        return SelectUserSimpleInfo(uid, gender, faceImage, nick, from)
    }

    override fun newArray(size: Int): Array<SelectUserSimpleInfo?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds ApplySysMsg objects from a Parcel and allocates null-filled arrays, as
 * Parcelable.Creator requires.
 */
package apply

import android.os.Parcel
import android.os.Parcelable

import com.telvilia.appbase.repository.apply.proto.ApplySysMsg

class ApplySysMsgCreator : Parcelable.Creator<ApplySysMsg> {
    override fun createFromParcel(parcel: Parcel): ApplySysMsg = ApplySysMsg(parcel)
    override fun newArray(size: Int): Array<ApplySysMsg?> = arrayOfNulls(size)
}

/*
 * Rebuilds ApplyMsgSimple from a Parcel and allocates null-filled arrays of it, as the
 * Parcelable.Creator contract requires.
 */
package action

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple

class ApplyMsgSimpleCreator : Parcelable.Creator<ApplyMsgSimple> {
    override fun createFromParcel(parcel: Parcel): ApplyMsgSimple {
        return ApplyMsgSimple(parcel)
    }

    override fun newArray(size: Int): Array<ApplyMsgSimple?> {
        return arrayOfNulls(size)
    }

}

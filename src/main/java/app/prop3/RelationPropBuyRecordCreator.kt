/*
 * A Parcelable creator that rebuilds a GetRelationPropBuyRecordResult through its Parcel
 * constructor and makes null-filled arrays of the requested size.
 */
package app.prop3

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordResult

class RelationPropBuyRecordCreator : Parcelable.Creator<GetRelationPropBuyRecordResult> {
    override fun createFromParcel(parcel: Parcel): GetRelationPropBuyRecordResult {
        return GetRelationPropBuyRecordResult(parcel)
    }

    override fun newArray(size: Int): Array<GetRelationPropBuyRecordResult?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds RewardItemSimple objects through their Parcel constructor and makes null-filled arrays,
 * as Parcelable unmarshalling requires.
 */
package app.reward

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple

class RewardItemSimpleCreator : Parcelable.Creator<RewardItemSimple> {
    override fun createFromParcel(source: Parcel) = RewardItemSimple(source)
    override fun newArray(size: Int) = arrayOfNulls<RewardItemSimple>(size)
}

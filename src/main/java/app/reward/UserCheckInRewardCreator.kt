/*
 * Rebuilds UserCheckInReward objects through their Parcel constructor and makes null-filled
 * arrays, as Parcelable unmarshalling requires.
 */
package app.reward

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.wallet.proto.UserCheckInReward

class UserCheckInRewardCreator : Parcelable.Creator<UserCheckInReward> {
    override fun createFromParcel(source: Parcel) = UserCheckInReward(source)
    override fun newArray(size: Int) = arrayOfNulls<UserCheckInReward>(size)
}

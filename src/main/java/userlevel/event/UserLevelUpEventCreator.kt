/*
 * Lets Android rebuild UserLevelUpEvent objects from a Parcel and allocate typed arrays for them.
 */
package userlevel.event

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.userlevel.proto.UserLevelUpEvent

class UserLevelUpEventCreator : Parcelable.Creator<UserLevelUpEvent?> {
    /**
     * Leaves all field reading to UserLevelUpEvent's Parcel constructor.
     */
    override fun createFromParcel(parcel: Parcel) =
        UserLevelUpEvent(parcel)

    /**
     * Every slot in the returned array starts as null.
     */
    override fun newArray(size: Int) =
        arrayOfNulls<UserLevelUpEvent>(size)

}

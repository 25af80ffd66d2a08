/*
 * Lets Android's Parcelable machinery rebuild LotteryTicketActivityDto objects from a Parcel and
 * allocate typed arrays of them.
 */
package lottery

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.activity.proto.LotteryTicketActivityDto

class LotteryTicketActivityDtoCreator : Parcelable.Creator<LotteryTicketActivityDto> {
    override fun createFromParcel(parcel: Parcel): LotteryTicketActivityDto {
        return LotteryTicketActivityDto(parcel)
    }

    override fun newArray(size: Int): Array<LotteryTicketActivityDto?> {
        // Every slot starts null, for the caller to fill.
        return arrayOfNulls(size)
    }
}

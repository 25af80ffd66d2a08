/*
 * Builds a GetTreasureBoxListCall for the view model's room and passes it with Dispatchers.IO to
 * b_2.o. An ApiSuccess result is posted both as the whole list result and as its
 * roomTreasureBoxToClient, and any other result goes to a_2.s.
 */
package app.treasurebox

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import y8.GetTreasureBoxListCall
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListResult
import com.telvilia.selmeria.module.room.component.treasurebox.TreasureBoxViewModel
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchTreasureBoxList(this_: TreasureBoxViewModel) {
    // roomId must be set before this runs, or the !! throws a NullPointerException.
    val value = this_.roomId!!
    val result = b_2.o(
        Dispatchers.IO,
        "getTreasureBoxList",
        GetTreasureBoxListCall(
            BaseRequest(RoomTreasureBoxListReq(value)),
            null
        )
    )
    if (result is ApiSuccess) {
        this_.mutableTreasureBoxList.postValue(result.data)
        // The cast expects RoomTreasureBoxListResult data, and it runs after the list has already
        // been posted.
        this_.boxInfoLive.postValue((result.data as RoomTreasureBoxListResult).roomTreasureBoxToClient)
    } else {
        a_2.s(result, "fetchTreasureBoxList failed.", "TreasureBoxViewModel")
    }
}

/*
 * Requests the recommended rooms for the current user's country region code and hands the outcome
 * to a TabViewModel or a failure callback. On success the rooms are posted to the view model's
 * liveData in an Event, a stay time from the response may be stored, and a per-day counter in
 * AppPreferences is advanced. Any other result is only logged before onFailure runs.
 */
package app.home.roomlist

import android.content.SharedPreferences
import app.chatroom.roomcall.RecommendRoomListCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetRecommendRoomListReq
import com.telvilia.net.request.entity.BaseRequest
import app.utils2.ScreenUtils
import scheduler.IoDispatcher
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.support.AppUtils as RepositoryProvider
import app.login.LocalUserRepository
import app.util2.AppPreferences

class RecommendRoomsFetcher(
    private val viewModel: TabViewModel,
    private val onFailure: () -> Unit
) {
    suspend fun fetch() {

        RepositoryProvider.getSharedDatabase()

        // With no current user the request carries a null region code.
        val request = BaseRequest(
            GetRecommendRoomListReq(
                LocalUserRepository.currentUser?.countryRegionCode
            )
        )

        LogUtil.debug("RoomRepository", "getRecommendRoomList $request")
        when (
            val it =
                b_2.o(IoDispatcher, "getRecommendRoomList") {
                    RecommendRoomListCall(request).execute()
                }
        ) {
            is ApiSuccess -> {
                com.bumptech.glide.load.engine.i_2.p(it, "fetchNotifyRoomList success ", "HomeViewModel")
                // A null roomInfos is posted as an empty list, so observers always receive a list;
                // postValue lets this run off the main thread.
                viewModel.liveData.postValue(Event(it.data.roomInfos.orEmpty()))

                // Responses below 90000 leave the stored home_tab_stay_time unchanged.
                if (it.data.stopRecommendTime >= 90000) {
                    AppPreferences.instance!!
                        .putLong(it.data.stopRecommendTime, "home_tab_stay_time")
                }

                // Counts successful fetches per day: the first on a new date stores that date and
                // sets the count to 1, and later ones on the same date add 1, so a third success
                // today stores 3.
                if (AppPreferences.instance!!.getString("room_notify_daily_str") !=
                    ScreenUtils.getTodayDateString()
                ) {
                    AppPreferences.instance!!
                        .putString("room_notify_daily_str", ScreenUtils.getTodayDateString())
                    AppPreferences.instance!!.putInt(1, "room_notify_daily_count")
                } else {
                    AppPreferences.instance!!.putInt(
                        (AppPreferences.instance!!.prefs as SharedPreferences)
                            .getInt("room_notify_daily_count", 0) + 1,
                        "room_notify_daily_count"
                    )
                }
            }

            else -> {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.l(
                    it,
                    "fetchNotifyRoomList failed ",
                    "HomeViewModel"
                )
                // Every result other than ApiSuccess ends here, and nothing is posted to liveData.
                onFailure()
            }
        }
    }
}

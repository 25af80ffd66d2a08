package app.calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorUser
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import y8.GetCalculatorSummaryCall

/**
 * The team PK of the room calculator, as the seat grid's wrapper shows it: the teams' top
 * supporters, the two team scores and the whole summary. Each is posted only while a team
 * calculator (type 2) is running (status 1), so the PK bar is inflated only then.
 */
class RegProfileViewModel : ViewModel() {

    /** The room whose PK was last loaded. */
    var roomId: String? = null

    private val pkTeamListLive = MutableLiveData<List<RoomCalculatorUser>?>()
    val pkTeamList: LiveData<List<RoomCalculatorUser>?> = pkTeamListLive

    /** The scores of team 1 and team 2. */
    private val pkScoreLive = MutableLiveData<Pair<Long, Long>?>()
    val pkScore: LiveData<Pair<Long, Long>?> = pkScoreLive

    private val summaryLive = MutableLiveData<RoomCalculatorSummary?>()
    val summary: LiveData<RoomCalculatorSummary?> = summaryLive

    suspend fun loadPkInfo(roomId: String) {
        val request = BaseRequest(RoomCalculatorReq(roomId = roomId))
        when (val res = b_2.o(Dispatchers.IO, "getCalculatorSummary", GetCalculatorSummaryCall(request))) {
            is ApiSuccess -> {
                val summary = res.data ?: return
                val calculator = summary.roomCalculator
                if (calculator?.type == 2 && calculator.status == 1) {
                    pkTeamListLive.postValue(summary.teamTop3Supporter)
                    pkScoreLive.postValue(Pair(summary.team1Sum, summary.team2Sum))
                    summaryLive.postValue(summary)
                }
            }
            else -> ErrorHandler.toastResult(res)
        }
    }
}

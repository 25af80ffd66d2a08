package medal

import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetUserMedalSlotInfoResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import medal.request.GetUserMedalWall
import kotlin.coroutines.Continuation

/*
 * The medal loads of MedalViewModel as coroutine bodies, for callers that launch them as blocks
 * (MedalDetailAction reloads the walls after a medal was lit). Each runs the load of the same name
 * beside it; [completion] is not used.
 */

/** Loads the signed-in user's medal wall into dorvoLia, and whether its sixth slot is locked. */
class LoadDorvoLiaSuspend(
    private val viewModel: MedalViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = BaseRequest(GetUserAllMedalsReq(LocalUserRepository.getCurrentUid()))
        when (val result = b_2.o(Dispatchers.IO, "getUserDorvoLia", GetUserMedalWall(request, null))) {
            is ApiSuccess -> {
                LogUtil.debug("MedalViewModel", "getUserDorvoLia success: $result")
                val data = (result.data as GetUserMedalSlotInfoResult).dorvoLiaInfos ?: emptyList()
                viewModel.dorvoLia.postValue(data)
                viewModel.dorvoLiaLocked.postValue(data.size > 5 && data[5].lock)
            }
            else -> {
                LogUtil.debug("MedalViewModel", "getUserDorvoLia false: $result")
                ErrorHandler.toastResult(result)
            }
        }
    }
}

/** [fetchOwnMedals] as a coroutine body. */
class MedalOwnFetch(private val viewModel: MedalViewModel, private val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchOwnMedals()
}

/** [fetchUserAllMedals] as a coroutine body. */
class UserAllMedalsFetch(private val viewModel: MedalViewModel, private val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchUserAllMedals()
}

/** [fetchRoomDorvoLia] as a coroutine body. */
class RoomDorvoLiaFetch(private val viewModel: MedalViewModel, private val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchRoomDorvoLia()
}

/** [fetchRoomOwnMedals] as a coroutine body. */
class RoomOwnMedalsFetch(private val viewModel: MedalViewModel, private val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchRoomOwnMedals()
}

/** [fetchRoomAllMedals] as a coroutine body. */
class RoomAllMedalsFetch(private val viewModel: MedalViewModel, private val completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchRoomAllMedals()
}

package medaldetail

import app.medal.detail.ActivateMedalAction
import app.medal.detail.MedalDetailViewModel
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The medal detail's light-up button as a coroutine body: lights level [medalItemId] of medal
 * [medalId] (see ActivateMedalAction). [completion] is not used.
 */
class MedalItemActionBlock(
    private val info: SystemMedalUserOwnInfo,
    private val medalId: Long,
    private val medalItemId: Long,
    private val viewModel: MedalDetailViewModel,
    private val medalItem: UserOwnMedalItem,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivateMedalAction(info, medalId, medalItemId, viewModel, medalItem)()
    }
}

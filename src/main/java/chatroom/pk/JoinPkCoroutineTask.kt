package chatroom.pk

import com.telvilia.net.request.entity.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launchable form of [joinPk]: joins the PK [pkId] from the PK square of [viewModel]. */
class JoinPkCoroutine(
    private val pkId: Long,
    private val callback: SimpleResultCallback,
    private val viewModel: ErrorCodeViewModel,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(pkId: Long, callback: SimpleResultCallback, viewModel: ErrorCodeViewModel, completion: Continuation<*>?) :
        this(pkId, callback, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.joinPk(pkId, callback)
    }
}

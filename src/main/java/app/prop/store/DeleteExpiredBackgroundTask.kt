package app.prop.store

import com.telvilia.appbase.repository.prop.proto.UserPropItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launchable form of [deleteExpiredBackgroundCoroutine]: removes an expired or rejected background. */
class DeleteExpiredBackgroundCoroutine(
    private val item: UserPropItem,
    private val viewModel: BackgroundMineViewModel,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(item: UserPropItem, viewModel: BackgroundMineViewModel, completion: Continuation<*>?) : this(item, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        deleteExpiredBackgroundCoroutine(item, viewModel)
    }
}

package app.moment

import com.telvilia.net.request.entity.SimpleResultCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launchable form of [deleteUserMomentJob]: deletes the moment [momentId]. */
class DeleteUserMomentJob(
    private val momentId: Long,
    private val callback: SimpleResultCallback,
) : suspend (CoroutineScope) -> Unit {
    // The launcher passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(momentId: Long, callback: SimpleResultCallback, completion: Continuation<*>?) : this(momentId, callback)

    override suspend fun invoke(scope: CoroutineScope) {
        deleteUserMomentJob(momentId, callback)
    }
}

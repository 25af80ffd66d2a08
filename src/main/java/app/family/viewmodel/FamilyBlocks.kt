package app.family.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The first-commit functions beside this file as coroutine bodies, for the Java callers that launch
 * them as blocks. Each runs the function of the same name; [completion] is not used.
 */

/** [fetchFamilyInfo] as a coroutine body. */
class FetchFamilyInfo(
    private val viewModel: FamilyViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchFamilyInfo(viewModel)
}

/** [fetchMyFamilyInfo] as a coroutine body. */
class FetchMyFamilyInfo(
    private val viewModel: FamilyViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchMyFamilyInfo(viewModel)
}

/** [fetchFamilyRankNum] as a coroutine body. */
class FetchFamilyRankNum(
    private val familyId: Long,
    private val viewModel: FamilyViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchFamilyRankNum(familyId, viewModel)
}

/** [fetchTop3Users] as a coroutine body. */
class FetchTop3Users(
    private val viewModel: FamilyViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchTop3Users(viewModel)
}

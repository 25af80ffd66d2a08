package app.entry

import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes whether the account may exchange diamonds for coins, from the account info just
 * loaded.
 */
class DiamondExchangeCoroutine(
    private val viewModel: DiaEntryViewModel,
    private val accountInfo: GetUserAccountInfoResult,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: DiaEntryViewModel, accountInfo: GetUserAccountInfoResult, completion: Continuation<*>?) :
        this(viewModel, accountInfo)

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.liveData.postValue(!accountInfo.forbidDiamondsExchangeCoins)
    }
}

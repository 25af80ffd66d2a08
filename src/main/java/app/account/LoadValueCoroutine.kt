/*
 * Fetches the revoke-account delay in days from SecurityRepository and stores it in the view
 * model's mutableRemainDays.
 */
package app.account

import kotlinx.coroutines.CoroutineScope
import app.security2.SecurityRepository

class LoadValueCoroutine(
    private val viewModel: DeleteAccountDialogViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableRemainDays.value = SecurityRepository.getRevokeAccountDelayDay()
    }
}

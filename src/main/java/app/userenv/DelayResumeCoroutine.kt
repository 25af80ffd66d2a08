/*
 * Suspends until WalletRepository.queryHasCheckedIn completes, adding no logic or result of its
 * own.
 */
package app.userenv

import app.wallet.request.WalletRepository

suspend fun delayResumeCoroutine() {
    WalletRepository.queryHasCheckedIn()
}

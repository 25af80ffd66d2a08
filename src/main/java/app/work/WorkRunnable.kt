package app.work

import app.wallet2.DiaRepository

/**
 * Follow-up work posted on the shared background handler; [kind] picks the job.
 * Kind 3 runs after a successful charge: the wallet balances are fetched again.
 */
class WorkRunnable(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> DiaRepository.refresh()
        }
    }
}

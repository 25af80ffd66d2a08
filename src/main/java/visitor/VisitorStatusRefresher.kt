package visitor

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Each start call launches one more refresh on the main dispatcher; no launch is ever cancelled.
 */
class VisitorStatusRefresher {

    private val scope = MainScope()

    fun start() {
        scope.launch {
            VisitorRepository.refreshVisitorStatus()
        }
    }
}

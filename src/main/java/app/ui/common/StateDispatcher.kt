package app.ui.common

import androidx.paging.LoadState

/** Shows a paging load state on the views that [ViewFinder] reaches. */
fun interface StateDispatcher {

    fun dispatch(finder: ViewFinder, state: LoadState)
}

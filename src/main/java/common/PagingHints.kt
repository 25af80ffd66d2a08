package common

import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The load hints of a paged list, as its fetcher keeps them: where the list was last read, and the
 * hints that decide whether more is loaded before (prepend) or after (append) what is presented.
 */

/** A read of the presented list: how many items are presented before and after the read position. */
open class ViewportHint(val presentedItemsBefore: Int, val presentedItemsAfter: Int)

/** A read of one item ([indexInPage] of page [pageOffset]). */
class AccessHint(
    val pageOffset: Int,
    val indexInPage: Int,
    presentedItemsBefore: Int,
    presentedItemsAfter: Int,
) : ViewportHint(presentedItemsBefore, presentedItemsAfter)

/** The fetcher's current hints. */
class HintState {
    var lastAccessHint: AccessHint? = null
    var prependHint: ViewportHint? = null
    var appendHint: ViewportHint? = null

    /** Records [accessHint] as the last read when it is one, then lets [action] update the hints. */
    fun processHint(accessHint: AccessHint?, action: HintAction) {
        if (accessHint != null) {
            lastAccessHint = accessHint
        }
        action(this)
    }
}

/**
 * Kind 0: [hint] becomes the prepend hint when it is nearer the start than the current one (fewer
 * items before it), and the append hint when it is nearer the end (fewer items after it).
 */
class HintAction(private val kind: Int, private val hint: ViewportHint) : (HintState) -> Unit {
    override fun invoke(state: HintState) {
        val prepend = state.prependHint
        if (prepend == null || hint.presentedItemsBefore < prepend.presentedItemsBefore) {
            state.prependHint = hint
        }
        val append = state.appendHint
        if (append == null || hint.presentedItemsAfter < append.presentedItemsAfter) {
            state.appendHint = hint
        }
    }
}

/** One generation of a paged list's fetcher, with the hints its reads leave. */
class PageFetcherSnapshot {
    val hintHandler = MutableStateFlow(HintState())
}

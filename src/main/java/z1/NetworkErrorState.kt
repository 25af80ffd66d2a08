package z1

import app.paging.PageNetworkState

/** A failed page load whose message is this text (a network error's message). */
fun String?.toNetworkError(): PageNetworkState = PageNetworkState.errorState(this)

package elnodex

import app.notice2.HomeCache
import com.google.common.util.concurrent.a_2

/**
 * Run after the check-in check (checkHasCheckedIn), with [state] marked pending: asks the server
 * for the user's important-event notices, which the home screen shows from HomeCache, and then
 * clears the pending mark so the next check may ask again.
 */
fun processElnoDex(state: a_2.NoticeState) {
    HomeCache.fetchEventList()
    state.isPending = false
}

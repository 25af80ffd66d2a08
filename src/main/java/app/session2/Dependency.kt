/*
 * Pairs a mutex with an optional session subscriber that can be set later.
 */
package app.session2

import kotlinx.coroutines.sync.Mutex
import com.google.firebase.sessions.api.SessionSubscriber

data class Dependency(
    val mutex: Mutex,
    var subscriber: SessionSubscriber? = null
)

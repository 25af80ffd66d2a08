/*
 * Hands the owner's source, through j, a new ChannelCursor built from 3 and that owner.
 */
package firebase.session

import app.flow2.ChannelCursor

internal class SessionFetchAction internal constructor(private val owner: SessionOwner) {
    internal suspend fun fetch() {
        owner.source.j(
            ChannelCursor(3, owner)
        )
    }
}

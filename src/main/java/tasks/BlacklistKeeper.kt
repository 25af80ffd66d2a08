package tasks

import app.room.binding.FriendItemBinding
import com.facebook.drawee.components.DeferredReleaser

/**
 * A task chosen by [kind] over [target].
 * Kind 19: the release pass of a deferred releaser ([target] a FriendItemBinding of viewType 0,
 * whose primary is the lock, tertiary the waiting releasables and quaternary the list they are
 * moved to): the waiting ones are taken under the lock, then released on this (the main) thread.
 */
class BlacklistKeeper(private val kind: Int, private val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            19 -> {
                val owner = target as FriendItemBinding
                @Suppress("UNCHECKED_CAST")
                val waiting = owner.tertiary as ArrayList<DeferredReleaser.Releasable>
                @Suppress("UNCHECKED_CAST")
                val releasing = owner.quaternary as ArrayList<DeferredReleaser.Releasable>
                synchronized(owner.primary!!) {
                    releasing.addAll(waiting)
                    waiting.clear()
                }
                for (releasable in releasing) {
                    releasable.release()
                }
                releasing.clear()
            }
        }
    }
}

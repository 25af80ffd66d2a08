/*
 * Holds the Eva player and the state that render callbacks share. onFrameDone is the signal for a
 * finished frame: it counts the frame and wakes any threads waiting on lock.
 */
package app.image3

import app.account.ViewModelStoreSupplier
import app.dispatch.DeleteUserGameCallback
import app.effect.data.EvaAnimPlayer
import app.result.LazyFactory
import app.store.StoreMap
import com.yy.yyeva.inter.IEvaFetchResource
import com.yy.yyeva.inter.OnEvaResourceClickListener
import com.yy.yyeva.plugin.IEvaAnimPlugin

class MixAnimPlugin(val playerEva: EvaAnimPlayer) : IEvaAnimPlugin {

    val lazyHelper = LazyFactory.create(ViewModelStoreSupplier(26, this));

    val lock = Any()

    var renderer: DeleteUserGameCallback? = null

    var fetchResource: IEvaFetchResource? = null
    var clickListener: OnEvaResourceClickListener? = null
    var lastFrame = -1

    var frameCount = 0
    var job: StoreMap? = null
    var ready = false

    /**
     * notifyAll is only legal while the lock monitor is held, which is why it sits inside
     * synchronized together with the counter update.
     */
    internal fun onFrameDone() {
        synchronized(lock) {
            frameCount++
            (lock as Object).notifyAll()
        }
    }
}

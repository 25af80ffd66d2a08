/*
 * Runnable whose id picks one of three jobs on the owning EvaDecoder's renderer. Id 0 tears down
 * the current frame surface. Id 1 destroys the main renderer and each plugin renderer, and stops
 * the render and decode threads when threads are enabled. Any other id draws one frame. Every
 * branch reads and writes owner and owner.player state directly.
 */
package app.task

import app.image3.MixAnimPlugin
import com.yy.yyeva.util.EvaJniUtil

class RenderTask(val owner: EvaDecoder, val id: Int) : Runnable {
    override fun run() {
        when (this.id) {
            0 -> {
                EvaJniUtil.renderClearFrame(owner.player.renderId)
                // If release throws, surfaceTexture stays set and releaseTexture is skipped, but
                // the flags below are still reset.
                try {
                    owner.surfaceTexture?.release()
                    owner.surfaceTexture = null
                    EvaJniUtil.releaseTexture(owner.player.renderId)
                } catch (e: Throwable) {
                    // release failures are ignored
                }
                owner.prepared = false
                owner.renderEnabled = false
                if (owner.needRelease) {
                    owner.release()
                }
                owner.player.rendering = false
            }
            1 -> {
                val pluginManager = owner.player.pluginManager
                for (plugin in pluginManager.plugins as List<MixAnimPlugin>) {
                    // notifyAll must be called while holding the plugin's lock monitor. Setting
                    // ready first lets threads waiting on that lock see it when they wake.
                    synchronized(plugin.lock) {
                        plugin.ready = true
                        (plugin.lock as java.lang.Object).notifyAll()
                    }
                    EvaJniUtil.mixRenderDestroy(plugin.playerEva.renderId)
                }
                EvaJniUtil.destroyRender(owner.player.renderId)
                // After destroyRender runs, renderId is set to -1 rather than left holding the
                // destroyed id.
                owner.player.renderId = -1
                owner.releaseRender()
                if (owner.player.threadsEnabled) {
                    val renderHandlerInfo = owner.renderHandler
                    // Queued messages are removed before the threads quit, so quitSafely has no
                    // pending tasks left to run against the destroyed renderer.
                    renderHandlerInfo.handler?.removeCallbacksAndMessages(null)
                    val decodeHandlerInfo = owner.decodeHandler
                    decodeHandlerInfo.handler?.removeCallbacksAndMessages(null)
                    renderHandlerInfo.thread?.quitSafely()
                    renderHandlerInfo.thread = null
                    decodeHandlerInfo.thread?.quitSafely()
                    decodeHandlerInfo.thread = null
                    renderHandlerInfo.handler = null
                    decodeHandlerInfo.handler = null
                }
            }
            else -> {
                try {
                    val surfaceTexture = owner.surfaceTexture
                    if (surfaceTexture != null) {
                        // updateTexImage latches the newest decoded frame before drawing. Plugins
                        // draw after renderFrame and before the buffer swap, so their output lands
                        // on the same frame.
                        surfaceTexture.updateTexImage()
                        EvaJniUtil.renderFrame(owner.player.renderId)
                        owner.player.pluginManager.onRendering()
                        EvaJniUtil.renderSwapBuffers(owner.player.renderId)
                    }
                } catch (e2: Throwable) {
                    // render failures are ignored
                }
            }
        }
    }
}

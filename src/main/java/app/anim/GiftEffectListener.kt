/*
 * Writes one debug log line for each playback state of a gift's media effect, all under one tag;
 * it changes no state.
 */
package app.anim

import app.log.LogUtil
import com.telvilia.appbase.module.media.ExoPlayerManager

/** Logs the play states of a room gift's media effect. */
class GiftEffectListener : ExoPlayerManager.OnPlayListener {
    /**
     * The four callbacks share the tag, so the effect's whole lifecycle can be filtered together
     * in the log.
     */
    override fun onPrepared() {
        LogUtil.debug("SelriLioComponent", "gift effect prepared")
    }

    override fun onPause() {
        LogUtil.debug("SelriLioComponent", "gift effect paused")
    }

    override fun onResume() {
        LogUtil.debug("SelriLioComponent", "gift effect resumed")
    }

    override fun onStop() {
        LogUtil.debug("SelriLioComponent", "gift effect stopped")
    }
}

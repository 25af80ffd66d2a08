package com.telvilia.appbase.module.media

/** Plays media through ExoPlayer. */
class ExoPlayerManager {
    /**
     * 播放监听
     */
    interface OnPlayListener {
        /**
         * Callbacks cover prepare, pause, resume and stop transitions, and the end of a play.
         */
        fun onPrepared()
        fun onPause()
        fun onResume()
        fun onStop()

        /** The media played to its end; onStop follows. */
        fun onCompletion() {}
    }
}

package com.telvilia.appbase.module.media

/** Plays media through ExoPlayer. */
class ExoPlayerManager {
    /**
     * 播放监听
     */
    interface OnPlayListener {
        /**
         * Callbacks cover prepare, pause, resume and stop transitions only.
         */
        fun onPrepared()
        fun onPause()
        fun onResume()
        fun onStop()
    }
}

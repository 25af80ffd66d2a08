/*
 * Forwards the RTC engine's audio-mixing callbacks to a MusicPlayerManager. Position updates are
 * stored on the manager and posted to its LiveData. When mixing starts, the handler reapplies the
 * volume and any pending resume seek; when a track completes, it advances by play mode; when
 * mixing fails, it retries the next track after a delay.
 */
package app.music2

import app.log.LogUtil
import app.threading.HandlerThreads
import io.agora.rtc2.IRtcEngineEventHandler

class MusicEngineEventHandler(private val musicPlayerManager: MusicPlayerManager) :
    IRtcEngineEventHandler() {

    override fun onAudioMixingPositionChanged(position: Long) {
        super.onAudioMixingPositionChanged(position)
        // Kept on the manager so that a later resume that restarts the track can seek back to this
        // point.
        musicPlayerManager.audioMixingPosition = position
        musicPlayerManager.audioMixingPositionLiveData.postValue(position)
    }

    override fun onAudioMixingStateChanged(stage: Int, reason: Int) {
        LogUtil.debug(
            "MusicPlayerManager",
            "handleAudioMixingStateChanged stage:$stage, reason:$reason"
        )
        when (stage) {
            // mixing started playing
            710 -> {
                musicPlayerManager.setVolume(musicPlayerManager.volume)
                // resumeMusic sets seekOnResume when it restarts the track. Clearing the flag
                // means only that one start seeks, and a position of 0 needs no seek.
                if (musicPlayerManager.seekOnResume) {
                    musicPlayerManager.seekOnResume = false
                    if (musicPlayerManager.audioMixingPosition > 0) {
                        musicPlayerManager.mRtcEngine.setAudioMixingPosition(
                            musicPlayerManager.audioMixingPosition.toInt()
                        )
                    }
                }
            }

            // mixing stopped; reason 723 means playback completed
            713 -> {
                if (reason == 723) {
                    LogUtil.info("MusicPlayerManager", "music stopped by completed, playNext()")
                    musicPlayerManager.playNextByMode()
                }
            }

            // mixing failed
            714 -> {
                LogUtil.warn(
                    "MusicPlayerManager",
                    "error when play music. title: " + musicPlayerManager.playingMusic?.title +
                            " stage: " + stage + ", reason: " + reason +
                            ". try play next after a delay"
                )
                // Removing first leaves at most one pending retry when failures repeat; the task
                // runs playNextByMode 3000 ms later.
                HandlerThreads.getIoHandler().removeCallbacks(musicPlayerManager.playNextTask)
                HandlerThreads.getIoHandler()
                    .postDelayed(musicPlayerManager.playNextTask, 3000)
            }

            else -> {}
        }
    }

}

package androidx.media3.common.audio

import android.media.AudioManager

/**
 * The app's own holder of an audio-focus listener whose focus changes are delivered later on a
 * handler's thread (SeatUpdateTask kind 4 passes the change on to [listener]).
 */
class AudioFocusListenerHolder(@JvmField val listener: AudioManager.OnAudioFocusChangeListener)

// Stand-in for Tencent AAI speech recognition SDK (com.tencent.aai), which is not served here:
// a source of PCM audio that the recognizer reads.
package com.tencent.aai.audio.data;

public interface PcmAudioDataSource {
    int read(short[] audioPcmData, int length);

    void start();

    void stop();

    /** Whether the recognizer should also save the recorded audio to files. */
    boolean isSetSaveAudioRecordFiles();
}

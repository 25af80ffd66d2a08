// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the base of a speech recognizer that the game feeds with audio.
package tech.renlefen.mgp.asr.base;

import android.util.Log;

import java.nio.ByteBuffer;

import tech.renlefen.mgp.asr.base.model.InitASRParamModel;

public abstract class BaseRealSudASRImpl {
    public final InitASRParamModel initParam;
    /** True while the game wants recognition to run (between startASR and stopASR). */
    public boolean isIntentRunning;
    public Object matchASREvent;

    public BaseRealSudASRImpl(InitASRParamModel initParam) {
        this.initParam = initParam;
    }

    public abstract void pushAudio(ByteBuffer buffer, int length);

    public void startASR(String id) {
        isIntentRunning = true;
    }

    public void stopASR() {
        isIntentRunning = false;
    }

    public void setMatchASREvent(Object event) {
        this.matchASREvent = event;
    }

    /** Latest recognized text, which the SDK hands to the game. */
    public String lastResult;

    public void onRecognizingResult(String text) {
        this.lastResult = text;
    }

    public void displayException(Exception exception) {
        Log.w("BaseRealSudASRImpl", "asr error", exception);
    }
}

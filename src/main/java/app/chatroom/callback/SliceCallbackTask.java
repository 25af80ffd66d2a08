/*
 * Runnable that passes one speech-recognition text to the TxAsrEngine held in the handler's
 * target, logging it under a fixed tag and under the engine's own tag. Mode 0 logs it as a slice
 * result and any other mode as a segment result. Both paths end by calling onRecognizingResult
 * with the text, so only the log wording differs.
 */
package app.chatroom.callback;

import app.treasurebox.rank.MultiCallbackHandler;
import app.log.LogUtil;


public final class SliceCallbackTask implements Runnable {
    public final int mode;
    public final MultiCallbackHandler owner;
    public final String text;

    public SliceCallbackTask(MultiCallbackHandler aOwner, String aText, int aMode) {
        mode = aMode;
        owner = aOwner;
        text = aText;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MultiCallbackHandler handler = owner;
                String result = text;
                LogUtil.info("TxRealSudASRImpl", "onSliceSuccess:" + result);
                // The handler's target must be a TxAsrEngine, or this cast throws
                // ClassCastException.
                TxAsrEngine engine = (TxAsrEngine) handler.target;
                String msg = "onSliceSuccess: " + result;
                LogUtil.debug(engine.tag, msg);
                engine.onRecognizingResult(result);
                break;
            }
            default: {
                MultiCallbackHandler handler = owner;
                String segment = text;
                LogUtil.info("TxRealSudASRImpl", "onSegmentSuccess:" + segment);
                TxAsrEngine engine = (TxAsrEngine) handler.target;
                String msg = "onSegmentSuccess: " + segment;
                LogUtil.debug(engine.tag, msg);
                engine.onRecognizingResult(segment);
                break;
            }
        }
    }
}

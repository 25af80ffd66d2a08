// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the voice message player, of which the app uses the completion callback type.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    public interface Callback {
        /** Called when playback ends (onCompletion). */
        void q(boolean success);
    }
}

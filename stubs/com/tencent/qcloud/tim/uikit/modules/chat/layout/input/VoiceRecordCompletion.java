// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the input bar's voice-recording completion, holding the bar it reports to.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class VoiceRecordCompletion {
    /** The input bar whose recording finished. */
    public final InputLayout inputLayout;

    public VoiceRecordCompletion(InputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the input bar's voice-recording completion, holding the bar it reports to.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class d_2 {
    /** The input bar whose recording finished. */
    public final InputLayout a;

    public d_2(InputLayout a) {
        this.a = a;
    }
}

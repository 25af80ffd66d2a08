// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera's preview state (the state pictures are taken from).
package com.tencent.qcloud.tim.uikit.component.video.state;

public class PreviewState implements State {
    /** The machine this state belongs to. */
    public final CameraMachine machine;

    public PreviewState(CameraMachine machine) {
        this.machine = machine;
    }
}

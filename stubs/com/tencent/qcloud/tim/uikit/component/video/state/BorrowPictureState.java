// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera's state while a taken picture is shown for confirmation.
package com.tencent.qcloud.tim.uikit.component.video.state;

public class BorrowPictureState implements State {
    /** The machine this state belongs to. */
    public final CameraMachine machine;

    public BorrowPictureState(CameraMachine machine) {
        this.machine = machine;
    }
}

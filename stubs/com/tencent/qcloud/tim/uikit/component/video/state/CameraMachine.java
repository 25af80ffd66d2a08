// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera view's state machine. It holds the view, its current state and the state a taken
// picture moves it to; no camera is driven here.
package com.tencent.qcloud.tim.uikit.component.video.state;

import com.tencent.qcloud.tim.uikit.component.video.JCameraView;

public class CameraMachine implements State {
    /** The camera view the machine drives. */
    public final JCameraView cameraView;
    /** The state a taken picture moves the machine to (borrowPictureState). */
    public final State pictureState;
    /** The current state. */
    public State state;

    public CameraMachine(JCameraView cameraView) {
        this.cameraView = cameraView;
        this.pictureState = new BorrowPictureState(this);
        this.state = new PreviewState(this);
    }
}

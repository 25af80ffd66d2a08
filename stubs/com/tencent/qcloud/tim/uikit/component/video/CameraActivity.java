// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera screen; its result goes to the static callback.
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class CameraActivity extends Activity {
    /** The callback that receives the captured picture or video. */
    public static IUIKitCallBack b;
}

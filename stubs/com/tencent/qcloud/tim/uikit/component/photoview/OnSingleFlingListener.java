// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the type of the listener of a fling on a photo.
package com.tencent.qcloud.tim.uikit.component.photoview;

public interface OnSingleFlingListener {
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the type of the image loader of the picture picker.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine;

public interface ImageEngine {
}

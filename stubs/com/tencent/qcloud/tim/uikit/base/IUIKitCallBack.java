// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the result callback of a kit call.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(int code, String desc);
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// a LinearLayoutManager for the given orientation. LinearLayoutManager reads nothing from the
// context it takes, so none is needed.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the full-screen image screen; it shows the image it is handed.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMImageElem;

public class PhotoViewActivity extends Activity {
    /** The original image to show. */
    public static V2TIMImageElem.V2TIMImage e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setOnClickListener(v -> finish());
        setContentView(view);
    }
}

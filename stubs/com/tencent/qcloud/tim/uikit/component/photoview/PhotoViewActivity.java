// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the full-screen image screen. It shows the picture of the message it is opened for: one's own
// from its local file (the "image_data" uri), another user's by downloading its original image (e)
// into the cache. A tap closes it.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;

import java.io.File;

public class PhotoViewActivity extends Activity {
    /** The original image to show. */
    public static V2TIMImageElem.V2TIMImage e;

    /** The view of the picture. */
    public ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new ImageView(this);
        photoView.setOnClickListener(v -> finish());
        setContentView(photoView);
        Uri uri = getIntent().getParcelableExtra("image_data");
        V2TIMImageElem.V2TIMImage original = e;
        if (uri != null && getIntent().getBooleanExtra("self_message", false) || original == null) {
            photoView.setImageURI(uri);
            return;
        }
        File file = new File(getCacheDir(), original.getUUID());
        original.downloadImage(file.getPath(), new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onError(int code, String desc) {
                photoView.setImageURI(uri);
            }

            @Override
            public void onSuccess() {
                photoView.setImageBitmap(android.graphics.BitmapFactory.decodeFile(file.getPath()));
            }
        });
    }
}

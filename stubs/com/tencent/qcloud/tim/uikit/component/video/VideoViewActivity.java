// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the video player screen: it plays the video file it is handed (the "camera_video_path" uri).
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoViewActivity extends Activity {
    /** The player. */
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        Uri uri = getIntent().getParcelableExtra("camera_video_path");
        if (uri != null) {
            videoView.setVideoURI(uri);
            videoView.start();
        }
    }
}

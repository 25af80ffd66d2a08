// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// A video element: the video file, its snapshot and their sizes. The app makes none, so only a
// message that comes in carries one (made with the message manager's createVideoMessage).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    private String videoPath;
    private String videoUUID;
    private int duration;
    private String snapshotPath;
    private String snapshotUUID;
    private int snapshotWidth;
    private int snapshotHeight;

    V2TIMVideoElem(String videoPath, int duration, String snapshotPath, String uuid) {
        this.videoPath = videoPath;
        this.videoUUID = uuid + "_video";
        this.duration = duration;
        this.snapshotPath = snapshotPath;
        this.snapshotUUID = uuid + "_snapshot";
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(snapshotPath, options);
        snapshotWidth = Math.max(options.outWidth, 0);
        snapshotHeight = Math.max(options.outHeight, 0);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        download(videoPath, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        download(snapshotPath, path, callback);
    }
}

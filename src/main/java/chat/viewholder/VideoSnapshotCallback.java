package chat.viewholder;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import ui.MessageItem;
import util.ScreenUtils;

/**
 * Download of a video message's snapshot: the uuid leaves the holder's pending list either way; on
 * success the message keeps the file's path and the row shows it.
 */
public final class VideoSnapshotCallback implements V2TIMDownloadCallback {
    public final MediaMessageHolder holder;
    public final V2TIMVideoElem videoElem;
    public final MessageItem msg;
    public final String path;

    public VideoSnapshotCallback(MediaMessageHolder holder, V2TIMVideoElem videoElem, MessageItem msg, String path) {
        this.holder = holder;
        this.videoElem = videoElem;
        this.msg = msg;
        this.path = path;
    }

    @Override
    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
    }

    @Override
    public void onError(int code, String desc) {
        synchronized (holder.downloadingUuids) {
            holder.downloadingUuids.remove(videoElem.getSnapshotUUID());
        }
    }

    @Override
    public void onSuccess() {
        synchronized (holder.downloadingUuids) {
            holder.downloadingUuids.remove(videoElem.getSnapshotUUID());
        }
        msg.dataPath = path;
        ScreenUtils.loadImage(holder.thumbnail, path);
    }
}

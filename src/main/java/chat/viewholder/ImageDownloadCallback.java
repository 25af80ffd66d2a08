package chat.viewholder;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;

import ui.MessageItem;
import util.ScreenUtils;

/**
 * Download of an image message's picture: the uuid leaves the holder's pending list either way; on
 * success the message keeps the file's path and the row shows it.
 */
public final class ImageDownloadCallback implements V2TIMDownloadCallback {
    public final MediaMessageHolder holder;
    public final V2TIMImageElem.V2TIMImage image;
    public final MessageItem msg;
    public final String path;

    public ImageDownloadCallback(MediaMessageHolder holder, V2TIMImageElem.V2TIMImage image, MessageItem msg, String path) {
        this.holder = holder;
        this.image = image;
        this.msg = msg;
        this.path = path;
    }

    @Override
    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
    }

    @Override
    public void onError(int code, String desc) {
        synchronized (holder.downloadingUuids) {
            holder.downloadingUuids.remove(image.getUUID());
        }
    }

    @Override
    public void onSuccess() {
        synchronized (holder.downloadingUuids) {
            holder.downloadingUuids.remove(image.getUUID());
        }
        msg.dataPath = path;
        ScreenUtils.loadImage(holder.thumbnail, path);
    }
}

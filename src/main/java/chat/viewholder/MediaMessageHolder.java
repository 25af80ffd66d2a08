/*
 * Binds one chat message row whose thumbnail shows an image, a face element or a video preview,
 * and picks the branch from the item's msgType. Image and video rows size the thumbnail with
 * scaleToFit, then either load a local file from dataPath or start a download into the snapshot
 * cache. Each download's UUID is recorded in downloadingUuids, which both branches share under a
 * lock on the list itself. Video rows also show the duration, set the progress and play views from
 * the message status and attach a click listener. playVideo opens the video screen.
 */
package chat.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;

import app.listeners.ClickHandler;
import app.log.LogUtil;
import app.moment.topic.TopicTextClickListener;
import face.FaceCache;
import face.FaceGroup;
import im.AppContext;
import storage.CachePaths;
import ui.MessageItem;
import util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaMessageHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public ImageView playIcon;
    public TextView durationText;

    /**
     * Not read or written by any code in this class.
     */
    public boolean hasLoaded;
    /**
     * UUIDs of thumbnails or snapshots whose download was started from this holder; every access
     * here is synchronized on the list.
     */
    public final ArrayList downloadingUuids = new ArrayList();

    public MediaMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final int getLayoutId() {
        return 2131559063;
    }

    @Override
    public final void findViews() {
        this.thumbnail = (ImageView) rootView.findViewById(2131362286);
        this.playIcon = (ImageView) rootView.findViewById(2131365322);
        this.durationText = (TextView) rootView.findViewById(2131365320);
    }

    @Override
    public final void bindData(int position, MessageItem msg) {
        // Cleared on every bind because a recycled holder may still carry a background from an
        // earlier row.
        this.container.setBackground(null);

        // Types 32 and 33 go to the image path, 112 and 113 to the face path, 64 and 65 to the
        // video path; any other type leaves the views as they were.
        switch (msg.msgType) {
            case 32:
            case 33:
                this.bindImage(position, msg);
                break;
            case 112:
            case 113:
                // Face rows use no video overlay, and they drop the sized layout params that an
                // image or video bind may have left on this recycled view; rule 13 centres the
                // thumbnail in its parent.
                this.playIcon.setVisibility(View.GONE);
                this.durationText.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(13);
                this.thumbnail.setLayoutParams(params);
                V2TIMMessage message = msg.timMessage;
                // Only elem type 8 is read as a face element; a message of any other elem type
                // leaves the thumbnail unchanged.
                if (message.getElemType() == 8) {
                    V2TIMFaceElem faceElem = message.getFaceElem();
                    String faceName = new String(faceElem.getData());
                    if (!faceName.contains("@2x")) {
                        faceName.concat("@2x");
                    }

                    faceElem.getIndex();
                    ArrayList groups = FaceCache.groups;
                    if (groups.size() > 0) {
                        FaceGroup firstGroup = (FaceGroup) groups.get(0);
                        // Loaded face groups are not handled: this always throws a NullPointerException.
                        throw null;
                    } else {
                        // The face element's data, read as a string, is the key into the shared
                        // bitmap cache; a missing bitmap falls back to a placeholder drawable.
                        String key = new String(faceElem.getData());
                        Bitmap bitmap = (Bitmap) FaceCache.bitmaps.get(key);
                        if (bitmap == null) {
                            Context context = this.rootView.getContext();
                            this.thumbnail.setImageDrawable(context.getResources().getDrawable(2131231695));
                        } else {
                            this.thumbnail.setImageBitmap(bitmap);
                        }
                    }
                }
                break;
            case 64:
            case 65:
                // Both the video path and bindImage resize the existing params object in place
                // before setting it back, so the view's other layout settings are kept.
                View view = this.thumbnail;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                scaleToFit(layoutParams, msg);
                this.thumbnail.setLayoutParams(layoutParams);
                ((FrameLayout) this.thumbnail.getParent().getParent()).setPadding(17, 0, 13, 0);
                this.playIcon.setVisibility(View.VISIBLE);
                this.durationText.setVisibility(View.VISIBLE);
                message = msg.timMessage;
                if (message.getElemType() == 5) {
                    V2TIMVideoElem videoElem = message.getVideoElem();
                    // A non-empty dataPath means the snapshot is already on disk; otherwise the
                    // snapshot is downloaded to snapshotDir plus its UUID.
                    if (!TextUtils.isEmpty(msg.dataPath)) {
                        ScreenUtils.loadImage(this.thumbnail, msg.dataPath);
                    } else {
                        synchronized (this.downloadingUuids) {
                            if (!this.downloadingUuids.contains(videoElem.getSnapshotUUID())) {
                                this.downloadingUuids.add(videoElem.getSnapshotUUID());
                            }
                        }
                        String snapshotPath = CachePaths.snapshotDir + videoElem.getSnapshotUUID();
                        videoElem.downloadSnapshot(snapshotPath, new VideoSnapshotCallback(this, videoElem, msg, snapshotPath));
                    }

                    // Duration is shown as minutes and seconds, each zero-padded to two digits: 7
                    // gives "00:07", 42 gives "00:42"; 75 gives "01:15".
                    String duration = String.format(Locale.US, "%02d:%02d", videoElem.getDuration() / 60, videoElem.getDuration() % 60);

                    this.durationText.setText(duration);
                    // The expected local video file is derived from the video UUID; its presence
                    // gates the play button below, and the same path is handed to the click
                    // listener.
                    String videoPath = CachePaths.videoDir + videoElem.getVideoUUID();
                    File videoFile = new File(videoPath);
                    // Status 2 hides both views, status 1 shows play only when the file exists,
                    // and status 3 shows progress; any other status, or status 1 without the file,
                    // keeps whatever visibility the recycled holder had.
                    if (msg.status == 2) {
                        this.progressView.setVisibility(View.GONE);
                        this.playView.setVisibility(View.GONE);
                    } else if (videoFile.exists() && msg.status == 1) {
                        this.progressView.setVisibility(View.GONE);
                        this.playView.setVisibility(View.VISIBLE);
                    } else if (msg.status == 3) {
                        this.progressView.setVisibility(View.VISIBLE);
                        this.playView.setVisibility(View.GONE);
                    }

                    this.container.setOnClickListener(new TopicTextClickListener(this, videoPath, msg, videoElem, position));
                }
                break;
            default:
                break;
        }

    }

    /**
     * If the message has no underlying TIM message, only an error is logged and no click listeners
     * are attached.
     */
    public final void bindImage(int position, MessageItem msg) {
        View view = this.thumbnail;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        scaleToFit(layoutParams, msg);
        this.thumbnail.setLayoutParams(layoutParams);
        ((FrameLayout) this.thumbnail.getParent().getParent()).setPadding(17, 0, 13, 0);
        this.playIcon.setVisibility(View.GONE);
        this.durationText.setVisibility(View.GONE);
        V2TIMMessage message = msg.timMessage;
        if (message == null) {
            LogUtil.logError(MediaMessageHolder.class.getSimpleName(), "msg getTimMessage is null");
        } else if (message.getElemType() == 3) {
            List<V2TIMImageElem.V2TIMImage> images = message.getImageElem().getImageList();
            if (TextUtils.isEmpty(msg.dataPath)) {
                int index = 0;

                // Only the first image of type 1 is considered: the loop ends there whether or not
                // it starts a download.
                for (int n = images.size(); index < n; ++index) {
                    V2TIMImageElem.V2TIMImage image = images.get(index);
                    if (image.getType() == 1) {
                        synchronized (this.downloadingUuids) {
                            // A UUID already in the list means a download for it was started
                            // earlier, so none is started again.
                            if (this.downloadingUuids.contains(image.getUUID())) {
                                break;
                            }

                            this.downloadingUuids.add(image.getUUID());
                        }
                        String imagePath = CachePaths.snapshotDir + image.getUUID();
                        image.downloadImage(imagePath, new ImageDownloadCallback(this, image, msg, imagePath));
                        break;
                    }
                }
            } else {
                ScreenUtils.loadImage(this.thumbnail, msg.dataPath);
            }

            // Listeners are attached whether the image came from disk or is still downloading.
            this.thumbnail.setOnClickListener(new ClickHandler(this, images, msg, 2));
            this.thumbnail.setOnLongClickListener(new chat.viewholder.LongClickListener(this, position, msg));
        }
    }

    /**
     * Hides the overlay, then launches VideoViewActivity with the image path and video location
     * from the message.
     */
    public final void playVideo(MessageItem msg) {
        this.progressView.setVisibility(View.GONE);
        this.playView.setVisibility(View.GONE);
        Intent intent = new Intent(AppContext.app, VideoViewActivity.class);
        intent.putExtra("camera_image_path", msg.dataPath);
        intent.putExtra("camera_video_path", msg.dataUri);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.app.startActivity(intent);
    }

    /**
     * Fits the longer side to 540 and scales the other side to keep the aspect ratio, using
     * integer division: 1080x720 gives 540x360, 720x1280 gives 303x540; a zero width or height
     * leaves the params untouched.
     */
    public static void scaleToFit(ViewGroup.LayoutParams params, MessageItem file) {
        if (file.width != 0 && file.height != 0) {
            if (file.width > file.height) {
                params.width = 540;
                params.height = 540 * file.height / file.width;
            } else {
                params.width = 540 * file.width / file.height;
                params.height = 540;
            }
        }

    }
}

/*
 * Runs a media probe off the main thread and hands its result to a listener. doInBackground reads
 * video metadata when type is 0 and image size for any other type. onResult casts the result to
 * d_2, calls TaskHelper.complete(this), then passes the value to the listener.
 */
package app.util5;

import Y8.t1_2;
import app.ui.binding.FollowCallbackWrapper;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnCallbackListener;

import media.d_2;

import task.BaseTask;
import task.TaskHelper;

import app.util4.ErrorHandler;

public final class MediaLoadTask extends BaseTask {
    public final Context context;
    public final OnCallbackListener listener;
    public final String path;
    public final int type;

    public MediaLoadTask(Context context, String path, OnCallbackListener onCallbackListener, int type) {
        this.type = type;
        this.context = context;
        this.path = path;
        this.listener = onCallbackListener;
    }

    @Override
    public final Object doInBackground() {
        switch (this.type) {
            case 0:
                return ErrorHandler.readVideoMetadata(this.context, this.path);
            // Any type other than 0, negatives included, reads the image size.
            default:
                return ErrorHandler.readImageSize(this.context, this.path);
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (this.type) {
            case 0:
                d_2 info = (d_2) result;
                TaskHelper.complete(this);
                // With type 0 the listener must be a FollowCallbackWrapper, and with any other
                // type a t1_2, or this cast throws ClassCastException.
                FollowCallbackWrapper followCallbackWrapper = (FollowCallbackWrapper) this.listener;
                followCallbackWrapper.onMediaInfo(info);
                return;
            default:
                d_2 info2 = (d_2) result;
                TaskHelper.complete(this);
                t1_2 callback = (t1_2) this.listener;
                callback.n(info2);
                return;
        }
    }
}

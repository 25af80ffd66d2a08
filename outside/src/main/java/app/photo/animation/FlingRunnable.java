/*
 * Runs one of five posted tasks, chosen by kind, which the constructor sets. Kinds 0, 2 and 3
 * advance a fling: each run reads the OverScroller's next position, shifts the target's matrix by
 * the change since the last frame, and reposts itself until the scroll ends. Kind 1 puts a
 * SystemForegroundService in the foreground, with the call chosen by SDK level. Any other kind
 * looks up a MessageLayout item, retrying a bounded number of times. The generic fields mean
 * something different for each kind.
 */
package app.photo.animation;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.OverScroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.impl.foreground.SystemForegroundService;

import com.luck.picture.lib.photoview.f_2;
import com.tencent.qcloud.tim.uikit.component.photoview.h_2;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import app.common.RegProfileViewModel;

import ui.MessageItem;

public final class FlingRunnable implements Runnable {
    /**
     * Chooses the branch in run. Only the constructors set it, together with target and scroller,
     * so those two fields hold the types that branch casts to.
     */
    public final int kind;
    public final Object target;

    /**
     * An OverScroller for kinds 0, 2 and 3, the Notification for kind 1 and the
     * LinearLayoutManager for kind 4.
     */
    public final Object scroller;

    /**
     * For flings, the scroller position from the previous frame, starting at 0. Kind 1 keeps the
     * notification id here and kind 4 the item position; lastY holds the service type or the retry
     * count.
     */
    public int lastX;
    public int lastY;

    public FlingRunnable(AppContextHolder appContext, Context context) {
        this.kind = 0;
        this.target = appContext;
        this.scroller = new OverScroller(context);
    }

    public FlingRunnable(f_2 appContext, Context context) {
        this.kind = 2;
        this.target = appContext;
        this.scroller = new OverScroller(context);
    }

    public FlingRunnable(h_2 appContext, Context context) {
        this.kind = 3;
        this.target = appContext;
        this.scroller = new OverScroller(context);
    }

    public FlingRunnable(SystemForegroundService systemForegroundService, int notificationId, Notification notification, int serviceType) {
        this.kind = 1;
        this.target = systemForegroundService;
        this.lastX = notificationId;
        this.scroller = notification;
        this.lastY = serviceType;
    }

    public FlingRunnable(MessageLayout messageLayout, LinearLayoutManager linearLayoutManager, int position, int retryCount) {
        this.kind = 4;
        this.target = messageLayout;
        this.scroller = linearLayoutManager;
        this.lastX = position;
        this.lastY = retryCount;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OverScroller overScroller = (OverScroller) this.scroller;
                if (overScroller.isFinished()) {
                    return;
                }
                AppContextHolder appContextHolder = (AppContextHolder) this.target;
                View view = appContextHolder.getImageView();
                // Returns without reposting when the image view is gone or the scroller has no new
                // offset, which ends the fling.
                if (view == null || !overScroller.computeScrollOffset()) {
                    return;
                }
                int currX = overScroller.getCurrX();
                int currY = overScroller.getCurrY();
                // Translates by the previous position minus the current one, so the content moves
                // against the scroller's coordinates: lastX 100 and currX 80 shift it by +20.
                appContextHolder.transformMatrix.postTranslate(this.lastX - currX, this.lastY - currY);
                view.invalidate();
                this.lastX = currX;
                this.lastY = currY;
                // lastX and lastY are stored before reposting, so the next frame's delta starts
                // from this position.
                view.postOnAnimation(this);
                return;
            case 1:
                int sdkInt = Build.VERSION.SDK_INT;
                int serviceType = this.lastY;
                Notification notification = (Notification) this.scroller;
                int notificationId = this.lastX;
                Service systemForegroundService = (SystemForegroundService) this.target;
                // API 31 and up, and API 29 to 30, go through separate helpers that also receive
                // the service type; lower levels call startForeground without it.
                if (sdkInt >= 31) {
                    androidx.work.impl.foreground.c_2.a(systemForegroundService, notificationId, notification, serviceType);
                    return;
                } else if (sdkInt >= 29) {
                    androidx.work.impl.foreground.b_2.a(systemForegroundService, notificationId, notification, serviceType);
                    return;
                } else {
                    systemForegroundService.startForeground(notificationId, notification);
                    return;
                }
            case 2:
                OverScroller overScroller2 = (OverScroller) this.scroller;
                // Same frame step as kind 0, applied to the f_2 target, with no view check before
                // translating.
                if (overScroller2.isFinished() || !overScroller2.computeScrollOffset()) {
                    return;
                }
                int currX2 = overScroller2.getCurrX();
                int currY2 = overScroller2.getCurrY();
                f_2 pictureAttacher = (f_2) this.target;
                pictureAttacher.m.postTranslate(this.lastX - currX2, this.lastY - currY2);
                pictureAttacher.a();
                this.lastX = currX2;
                this.lastY = currY2;
                pictureAttacher.h.postOnAnimation(this);
                return;
            case 3:
                OverScroller overScroller3 = (OverScroller) this.scroller;
                if (overScroller3.isFinished() || !overScroller3.computeScrollOffset()) {
                    return;
                }
                int currX3 = overScroller3.getCurrX();
                int currY3 = overScroller3.getCurrY();
                h_2 chatAttacher = (h_2) this.target;
                chatAttacher.c.postTranslate(this.lastX - currX3, this.lastY - currY3);
                chatAttacher.a();
                this.lastX = currX3;
                this.lastY = currY3;
                chatAttacher.m.postOnAnimation(this);
                return;
            default:
                View itemView = ((LinearLayoutManager) this.scroller).s(this.lastX);
                MessageLayout messageLayout = (MessageLayout) this.target;
                // While the item view is not laid out yet, retry up to 8 times before highlighting.
                int retries = -1;
                // Goes on once the view is found or lastY reaches 8. Otherwise v0 is called again
                // with the count raised by one, so lastY 3 with no view leads to v0(position, 4).
                if (itemView != null || (retries = this.lastY) >= 8) {
                    int position = this.lastX;
                    int ignored = MessageLayout.q1;
                    MessageItem item = messageLayout.i1.H(position);
                    // Nothing more happens if i1.H has no item at that position. Otherwise the
                    // item's id goes into p1, o is called for the position, and a
                    // RegProfileViewModel task with that position and 6 runs after 1200 ms.
                    if (item != null) {
                        messageLayout.p1 = item.id;
                        messageLayout.i1.o(position);
                        messageLayout.postDelayed(new RegProfileViewModel(messageLayout, position, 6), 1200L);
                    }
                    return;
                }
                messageLayout.v0(this.lastX, retries + 1);
                return;
        }
    }
}

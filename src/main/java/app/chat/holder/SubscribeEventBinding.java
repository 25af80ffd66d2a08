package app.chat.holder;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * The views of a subscribed-event message row, which SubscribeEventHolder looks up itself: the
 * subscribe button, the event's title, time and subscriber count, and its cover.
 */
public final class SubscribeEventBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView actionIcon;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView subscribeCountView;
    public final VImageView coverImage;
    /** The layout variant the holder passes (5). */
    public final int kind;

    public SubscribeEventBinding(ConstraintLayout root, ImageView actionIcon, TextView titleView,
            TextView timeView, TextView subscribeCountView, VImageView coverImage, int kind) {
        this.root = root;
        this.actionIcon = actionIcon;
        this.titleView = titleView;
        this.timeView = timeView;
        this.subscribeCountView = subscribeCountView;
        this.coverImage = coverImage;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Holds references to the topic-detail views, with a LinearLayout root, a follow button, an
 * expandable description and several counters and images; unlike the other bindings it has no
 * inflate or bind, so whoever constructs it supplies every view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.widget.widget.view.ExpandTextView;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class MomentTopicDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView followButton;
    public final ExpandTextView tvDescription;
    public final ImageView fabCreateMoment;
    public final VgoTopBar topBar;
    public final TextView tvFollowCount;
    public final TextView tvHotValue;
    public final TextView tvMomentCount;
    public final TextView tvName;
    public final VImageView ivIcon;
    public final VImageView ivCover;

    /**
     * Arguments are stored without null checks, so a missing view surfaces only when its field is
     * first used.
     */
    public MomentTopicDetailBinding(LinearLayout rootView, TextView followButton, ExpandTextView tvDescription, ImageView fabCreateMoment, VgoTopBar topBar, TextView tvFollowCount, TextView tvHotValue, TextView tvMomentCount, TextView tvName, VImageView ivIcon, VImageView ivCover) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.tvDescription = tvDescription;
        this.fabCreateMoment = fabCreateMoment;
        this.topBar = topBar;
        this.tvFollowCount = tvFollowCount;
        this.tvHotValue = tvHotValue;
        this.tvMomentCount = tvMomentCount;
        this.tvName = tvName;
        this.ivIcon = ivIcon;
        this.ivCover = ivCover;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the
     * root.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}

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
    public final ExpandTextView description;
    public final ImageView fabCreateMoment;
    public final VgoTopBar topBar;
    public final TextView followCount;
    public final TextView hotValue;
    public final TextView momentCount;
    public final TextView name;
    public final VImageView icon;
    public final VImageView cover;

    public MomentTopicDetailBinding(LinearLayout rootView, TextView followButton, ExpandTextView description, ImageView fabCreateMoment, VgoTopBar topBar, TextView followCount, TextView hotValue, TextView momentCount, TextView name, VImageView icon, VImageView cover) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.description = description;
        this.fabCreateMoment = fabCreateMoment;
        this.topBar = topBar;
        this.followCount = followCount;
        this.hotValue = hotValue;
        this.momentCount = momentCount;
        this.name = name;
        this.icon = icon;
        this.cover = cover;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}

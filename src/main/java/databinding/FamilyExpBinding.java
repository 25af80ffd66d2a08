package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout family_exp; bind fails with the id of the first missing view.
 */
public final class FamilyExpBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View leaderInfo;
    public final View contentView;
    public final View levelButton;
    public final View infoButton;
    public final ProgressBar experienceBar;
    public final ImageView levelIcon;
    public final TextView levelName;
    public final TextView levelText;

    public FamilyExpBinding(ConstraintLayout rootView, View leaderInfo, View contentView, View levelButton, View infoButton, ProgressBar experienceBar, ImageView levelIcon, TextView levelName, TextView levelText) {
        this.rootView = rootView;
        this.leaderInfo = leaderInfo;
        this.contentView = contentView;
        this.levelButton = levelButton;
        this.infoButton = infoButton;
        this.experienceBar = experienceBar;
        this.levelIcon = levelIcon;
        this.levelName = levelName;
        this.levelText = levelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyExpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FamilyExpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.family_exp, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyExpBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.leader_info;
            View leaderInfo = ViewLookup.findChildViewById(id, view);
            if (leaderInfo == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewLookup.findChildViewById(id, view);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.level_button;
            View levelButton = ViewLookup.findChildViewById(id, view);
            if (levelButton == null) {
                break missingId;
            }
            id = R.id.info_button;
            View infoButton = ViewLookup.findChildViewById(id, view);
            if (infoButton == null) {
                break missingId;
            }
            id = R.id.experience_bar;
            ProgressBar experienceBar = ViewLookup.findChildViewById(id, view);
            if (experienceBar == null) {
                break missingId;
            }
            id = R.id.level_icon;
            ImageView levelIcon = ViewLookup.findChildViewById(id, view);
            if (levelIcon == null) {
                break missingId;
            }
            id = R.id.level_name;
            TextView levelName = ViewLookup.findChildViewById(id, view);
            if (levelName == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewLookup.findChildViewById(id, view);
            if (levelText == null) {
                break missingId;
            }
            return new FamilyExpBinding((ConstraintLayout) view, leaderInfo, contentView, levelButton, infoButton, experienceBar, levelIcon, levelName, levelText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_setting_push for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentSettingPushBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View friendItem;
    public final View secondFriendItem;
    public final View recommendItem;
    public final View topBar;

    public FragmentSettingPushBinding(ConstraintLayout rootView, View friendItem, View secondFriendItem, View recommendItem, View topBar) {
        this.rootView = rootView;
        this.friendItem = friendItem;
        this.secondFriendItem = secondFriendItem;
        this.recommendItem = recommendItem;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingPushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingPushBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_setting_push, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSettingPushBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.friend_item;
            View friendItem = ViewLookup.findChildViewById(id, view);
            if (friendItem == null) {
                break missingId;
            }
            id = R.id.second_friend_item;
            View secondFriendItem = ViewLookup.findChildViewById(id, view);
            if (secondFriendItem == null) {
                break missingId;
            }
            id = R.id.recommend_item;
            View recommendItem = ViewLookup.findChildViewById(id, view);
            if (recommendItem == null) {
                break missingId;
            }
            id = R.id.top_bar;
            View topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            return new FragmentSettingPushBinding((ConstraintLayout) view, friendItem, secondFriendItem, recommendItem, topBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

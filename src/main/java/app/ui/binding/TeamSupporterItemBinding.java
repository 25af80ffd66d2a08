/*
 * Inflates the team supporter item layout, or wraps a view that is already inflated, and finds its
 * six child views by id into final fields. Every inflate overload ends in bind. bind looks the ids
 * up in a fixed order and returns a binding holding all of them. Otherwise it throws, naming the
 * first id it could not find. Nothing is cached, so each call builds a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * View binding of R.layout.team_supporter_item: the views its callers read, found by id in bind().
 */
public final class TeamSupporterItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivRank;

    public final VAvatar ivAvatar;

    public final TextView tvNickname;

    public final TextView tvUid;

    public final TextView tvScore;

    public final ImageView ivSupportTeam;

    /**
     * Stores the given references as they are, with no null checks; bind checks that each view
     * exists before it calls this.
     */
    public TeamSupporterItemBinding(ConstraintLayout rootView, ImageView ivRank, VAvatar ivAvatar, TextView tvNickname, TextView tvUid, TextView tvScore, ImageView ivSupportTeam) {
        this.rootView = rootView;
        this.ivRank = ivRank;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvUid = tvUid;
        this.tvScore = tvScore;
        this.ivSupportTeam = ivSupportTeam;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TeamSupporterItemBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root's layout parameters from the layout
        // file have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    public static TeamSupporterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passes false, so parent only supplies layout parameters and the caller decides when to
        // add the view.
        return inflate(inflater, parent, false);
    }

    public static TeamSupporterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's own root rather than parent, which
        // is what bind needs; the view is then added by hand. When attachToParent is true, parent
        // must be non-null or addView throws.
        View view = inflater.inflate(R.layout.team_supporter_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TeamSupporterItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_rank;
            ImageView ivRank = ViewLookup.findChildViewById(id, view);
            if (ivRank == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewLookup.findChildViewById(id, view);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_uid;
            TextView tvUid = ViewLookup.findChildViewById(id, view);
            if (tvUid == null) {
                break missingId;
            }
            id = R.id.tv_score;
            TextView tvScore = ViewLookup.findChildViewById(id, view);
            if (tvScore == null) {
                break missingId;
            }
            id = R.id.iv_support_team;
            ImageView ivSupportTeam = ViewLookup.findChildViewById(id, view);
            if (ivSupportTeam == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here rather than the missing-view error.
            return new TeamSupporterItemBinding((ConstraintLayout) view, ivRank, ivAvatar, tvNickname, tvUid, tvScore, ivSupportTeam);
        }
        // Reached only through a break, so id holds the lookup that failed. For example, if tv_uid
        // and tv_score are both absent, the message names tv_uid because it is checked first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

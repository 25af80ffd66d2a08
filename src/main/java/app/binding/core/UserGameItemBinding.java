/*
 * Inflation and binding are split. The inflate overloads create the tree, attach it if asked, and
 * always hand the root to bind, which can also be called directly on a tree inflated elsewhere.
 * bind resolves seven children in the order iv_game_icon, tv_game_name, tv_default_hint,
 * tv_game_id, tv_game_username, divider_id_name, iv_action. The constructor then stores them,
 * unchecked, alongside the ConstraintLayout root.
 */
package app.binding.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout user_game_item; bind fails with the id of the first missing view.
 */
public final class UserGameItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivGameIcon;
    public final TextView tvGameName;
    public final TextView tvDefaultHint;
    public final TextView tvGameId;
    public final TextView tvGameUsername;
    /**
     * Typed as TextView, found by R.id.divider_id_name.
     */
    public final TextView dividerIdName;
    /**
     * Found by R.id.iv_action.
     */
    public final ImageView ivAction;

    /**
     * Does not check its arguments; only bind() makes sure none is null.
     */
    public UserGameItemBinding(ConstraintLayout rootView, ImageView ivGameIcon, TextView tvGameName, TextView tvDefaultHint, TextView tvGameId, TextView tvGameUsername, TextView dividerIdName, ImageView ivAction) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
        this.tvDefaultHint = tvDefaultHint;
        this.tvGameId = tvGameId;
        this.tvGameUsername = tvGameUsername;
        this.dividerIdName = dividerIdName;
        this.ivAction = ivAction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is inflated without container layout params and left detached.
     */
    public static UserGameItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false makes the inflater return the item root, and attaching
     * afterwards keeps that. A non-null parent is required when attachToParent is true.
     */
    public static UserGameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.user_game_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static UserGameItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each break leaves id at the failing lookup. For example, a missing tv_game_id means
        // tv_game_name and tv_default_hint were found and tv_game_username was never looked up.
        missingId: {
            id = R.id.iv_game_icon;
            ImageView ivGameIcon = ViewLookup.findChildViewById(id, view);
            if (ivGameIcon == null) {
                break missingId;
            }
            id = R.id.tv_game_name;
            TextView tvGameName = ViewLookup.findChildViewById(id, view);
            if (tvGameName == null) {
                break missingId;
            }
            id = R.id.tv_default_hint;
            TextView tvDefaultHint = ViewLookup.findChildViewById(id, view);
            if (tvDefaultHint == null) {
                break missingId;
            }
            id = R.id.tv_game_id;
            TextView tvGameId = ViewLookup.findChildViewById(id, view);
            if (tvGameId == null) {
                break missingId;
            }
            id = R.id.tv_game_username;
            TextView tvGameUsername = ViewLookup.findChildViewById(id, view);
            if (tvGameUsername == null) {
                break missingId;
            }
            id = R.id.divider_id_name;
            TextView dividerIdName = ViewLookup.findChildViewById(id, view);
            if (dividerIdName == null) {
                break missingId;
            }
            id = R.id.iv_action;
            ImageView ivAction = ViewLookup.findChildViewById(id, view);
            if (ivAction == null) {
                break missingId;
            }
            // Casts the root; this throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new UserGameItemBinding((ConstraintLayout) view, ivGameIcon, tvGameName, tvDefaultHint, tvGameId, tvGameUsername, dividerIdName, ivAction);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

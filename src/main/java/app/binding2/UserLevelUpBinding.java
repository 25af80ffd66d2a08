/*
 * Wraps an inflated user_level_up view tree, holding its ConstraintLayout root and eight child
 * views in final fields. inflate creates the tree and passes it to bind. bind checks the root for
 * null, looks the children up from an id table in order and builds the binding, or throws a
 * NullPointerException that names the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout user_level_up for its screen; bind fails with the id of the first missing view.
 */
public final class UserLevelUpBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView ivEffect;
    public final ImageView ivHead;
    public final VImageView ava;
    public final TextView tvNickname;
    public final TextView tvShortId;
    public final TextView tvLevel;
    public final TextView tvGoto;
    public final ImageView ivClose;

    public UserLevelUpBinding(ConstraintLayout rootView, VImageView ivEffect, ImageView ivHead, VImageView ava,
            TextView tvNickname, TextView tvShortId, TextView tvLevel, TextView tvGoto, ImageView ivClose) {
        this.rootView = rootView;
        this.ivEffect = ivEffect;
        this.ivHead = ivHead;
        this.ava = ava;
        this.tvNickname = tvNickname;
        this.tvShortId = tvShortId;
        this.tvLevel = tvLevel;
        this.tvGoto = tvGoto;
        this.ivClose = ivClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UserLevelUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserLevelUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.user_level_up, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static UserLevelUpBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The order of this table fixes the index of each view in views, so the casts in the
        // constructor call below must follow it: index 0 is iv_effect, 2 is ava, 7 is iv_close.
        int[] ids = {R.id.iv_effect, R.id.iv_head, R.id.ava, R.id.tv_nickname, R.id.tv_short_id, R.id.tv_level,
                R.id.tv_goto, R.id.iv_close};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewLookup.findChildViewById(ids[i], view);
            // The loop stops at the first id with no view; if tv_level is absent, i is 5, the
            // message names tv_level and the views already found are dropped.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A view with the right id but another type fails here with a ClassCastException rather
        // than the missing-view message.
        return new UserLevelUpBinding((ConstraintLayout) view, (VImageView) views[0], (ImageView) views[1],
                (VImageView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (ImageView) views[7]);
    }
}

/*
 * Handles the result of a follow request for one moment's author. On success it marks the moment
 * followed, shows a toast, hides the follow button and detaches its click handler, then tells the
 * view's listener. On failure it does nothing.
 */
package com.telvilia.vgo.module.moment.view;

import app.util2.AppUtils;

import android.view.View;
import android.widget.TextView;

import com.telvilia.appbase.repository.moment.proto.UserMomentInfo;
import com.telvilia.net.request.entity.FollowResultCallback;
import com.telvilia.vgo.R;

public final class UserMomentFollowCallback implements FollowResultCallback {
    public final UserMomentInfo momentInfo;
    public final TextView followButton;
    public final UserMomentView momentView;

    public UserMomentFollowCallback(UserMomentInfo momentInfo, TextView followButton, UserMomentView momentView) {
        this.momentInfo = momentInfo;
        this.followButton = followButton;
        this.momentView = momentView;
    }

    @Override
    public final void onSuccess() {
        // Success carries no value, so a fixed 0 is passed; onFollowSuccess never reads it.
        onFollowSuccess(0);
    }

    @Override
    public final void onFailure(Integer code) {
        onFollowError();
    }

    public final void onFollowSuccess(int result) {
        UserMomentInfo momentInfo = this.momentInfo;
        momentInfo.setFollowed(true);
        AppUtils.postShortToastRes(R.string.app_follow_success);
        View followButton = this.followButton;
        followButton.setVisibility(View.GONE);
        followButton.setOnClickListener(null);
        UserMomentView.MomentViewListener momentViewListener = momentView.getMomentViewListener();
        if (momentViewListener != null) {
            // The moment is already marked followed here, so the listener sees the updated state.
            momentViewListener.onUserFollowed(momentInfo);
        }
    }

    public final void onFollowError() {}
}

/*
 * Forwards a click on an expandable text's content to the moment view's listener, passing along
 * the moment that was captured at construction.
 */
package com.telvilia.vgo.module.moment.view;

import com.telvilia.appbase.repository.moment.proto.UserMomentInfo;
import com.telvilia.widget.widget.view.ExpandTextView;

public final class UserMomentContentClickListener implements ExpandTextView.OnContentClickListener {
    public final UserMomentView momentView;
    public final UserMomentInfo momentInfo;

    public UserMomentContentClickListener(UserMomentView momentView, UserMomentInfo momentInfo) {
        this.momentView = momentView;
        this.momentInfo = momentInfo;
    }

    @Override
    public final void onContentClick() {
        UserMomentView.MomentViewListener momentViewListener = momentView.getMomentViewListener();
        // The listener is fetched when the click happens, so one set or cleared later still
        // applies; with none set, the click is dropped.
        if (momentViewListener != null) {
            momentViewListener.onContentClick(momentInfo);
        }
    }
}

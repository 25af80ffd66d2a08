/*
 * Adjusts a chat room layout once its run is called, choosing one of three layouts by kind. Kind 0
 * re-anchors the view above a fixed view with bottom and end margins. Kind 1 sets half width with
 * side padding. Any other kind sets quarter width with no padding. The last two then tell the
 * fragment's familyTagComponent that the seat layout changed.
 */
package app.chatroom.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.confirm.ClickActionDispatcher;
import app.util2.AppUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.tabs.SeatsCallback;

import com.telvilia.selmeria.module.room.ChatRoomFragment;

public final class ChatRoomLayoutRunnable implements Runnable {
    public final int kind;
    public final ViewGroup layout;
    public final ChatRoomFragment fragment;

    /**
     * Takes any kind. Every kind other than 0 and 1 falls to the quarter-width branch.
     */
    public ChatRoomLayoutRunnable(LinearLayout layout, ChatRoomFragment fragment, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.fragment = fragment;
    }

    /**
     * Always builds the kind 0 runnable.
     */
    public ChatRoomLayoutRunnable(ChatRoomFragment fragment, ViewGroup layout) {
        this.kind = 0;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams layoutParams;
        ConstraintLayout.LayoutParams constraintLayoutParams;
        ChatRoomFragment fragment = this.fragment;
        View view = this.layout;
        switch (kind) {
            case 0:
                ClickActionDispatcher companion = ChatRoomFragment.roomBindingHolder;
                // Nothing moves until the fragment reports a content height. A null height leaves
                // the view as it was.
                if (fragment.getContentHeight() != null) {
                    layoutParams = view.getLayoutParams();
                    // Params of any other layout class become null, and the branch skips every
                    // params change.
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    } else {
                        constraintLayoutParams = null;
                    }
                    if (constraintLayoutParams != null) {
                        // -1 is ConstraintLayout's unset value. It drops the old bottom anchor so
                        // that the view is anchored only above the fixed view id.
                        constraintLayoutParams.bottomToBottom = -1;
                        constraintLayoutParams.bottomToTop = 2131365415;
                        // setMargins also zeroes left, top and right. Only the bottom keeps a
                        // nonzero value, dpToPxRoundedInt(72).
                        constraintLayoutParams.setMargins(0, 0, 0, app.util2.AppUtils.Companion.dpToPxRoundedInt(72));
                        // The end margin is set on its own. In right-to-left layouts it resolves
                        // to the left side.
                        constraintLayoutParams.setMarginEnd(app.util2.AppUtils.Companion.dpToPxRoundedInt(7));
                        // The edited params are passed back through setLayoutParams so that a new
                        // layout pass picks them up.
                        view.setLayoutParams(constraintLayoutParams);
                    }
                }
                return;
            case 1:
                companion = ChatRoomFragment.roomBindingHolder;
                layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                } else {
                    constraintLayoutParams = null;
                }
                if (constraintLayoutParams != null) {
                    // A percent width of 0.5 applies only when the view's width is
                    // match-constraint in percent mode.
                    constraintLayoutParams.matchConstraintPercentWidth = 0.5F;
                    view.setLayoutParams(constraintLayoutParams);
                }
                // Left and right get the same getHalfDpOffset padding, while top and bottom are
                // cleared.
                view.setPadding(AppUtils.getHalfDpOffset(), 0, AppUtils.getHalfDpOffset(), 0);
                SeatsCallback component = fragment.familyTagComponent;
                // The component is told even when the params were not ConstraintLayout ones. A
                // null component is skipped.
                if (component != null) {
                    component.onSeatsLayoutChanged();
                }
                return;
            default:
                companion = ChatRoomFragment.roomBindingHolder;
                layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                } else {
                    constraintLayoutParams = null;
                }
                if (constraintLayoutParams != null) {
                    // A quarter of the constraint width, with padding reset on all four sides
                    // below.
                    constraintLayoutParams.matchConstraintPercentWidth = 0.25F;
                    view.setLayoutParams(constraintLayoutParams);
                }
                view.setPadding(0, 0, 0, 0);
                component = fragment.familyTagComponent;
                if (component != null) {
                    component.onSeatsLayoutChanged();
                }
        }
    }
}

package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout conversation for its screen; bind fails with the id of the first missing view.
 */
public final class ConversationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView homeBackgroundView;
    public final FrameLayout conversationLayout;
    public final ImageView ivTopBg;
    public final ConstraintLayout clTop;
    public final LinearLayout llEntrance;
    public final View roomImSpace;

    public ConversationBinding(ConstraintLayout rootView, ImageView homeBackgroundView, FrameLayout conversationLayout, ImageView ivTopBg, ConstraintLayout clTop, LinearLayout llEntrance, View roomImSpace) {
        this.rootView = rootView;
        this.homeBackgroundView = homeBackgroundView;
        this.conversationLayout = conversationLayout;
        this.ivTopBg = ivTopBg;
        this.clTop = clTop;
        this.llEntrance = llEntrance;
        this.roomImSpace = roomImSpace;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.conversation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConversationBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.home_background_view;
            ImageView homeBackgroundView = ViewLookup.findChildViewById(id, view);
            if (homeBackgroundView == null) {
                break missingId;
            }
            id = R.id.conversation_layout;
            FrameLayout conversationLayout = ViewLookup.findChildViewById(id, view);
            if (conversationLayout == null) {
                break missingId;
            }
            id = R.id.iv_top_bg;
            ImageView ivTopBg = ViewLookup.findChildViewById(id, view);
            if (ivTopBg == null) {
                break missingId;
            }
            id = R.id.cl_top;
            ConstraintLayout clTop = ViewLookup.findChildViewById(id, view);
            if (clTop == null) {
                break missingId;
            }
            id = R.id.ll_entrance;
            LinearLayout llEntrance = ViewLookup.findChildViewById(id, view);
            if (llEntrance == null) {
                break missingId;
            }
            id = R.id.room_im_space;
            View roomImSpace = ViewLookup.findChildViewById(id, view);
            if (roomImSpace == null) {
                break missingId;
            }
            return new ConversationBinding((ConstraintLayout) view, homeBackgroundView, conversationLayout, ivTopBg, clTop, llEntrance, roomImSpace);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

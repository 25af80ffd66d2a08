/*
 * Gives typed access to the invitable_room_user_list layout: action and close images, a
 * RecyclerView, a count text and an empty-state view under a ConstraintLayout root. Both inflate
 * overloads create the view and delegate to bind. bind resolves the children in one fixed order
 * and builds the binding only when all of them are present; otherwise it throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import android.widget.TextView;

/**
 * Invitable room users list with its action and close buttons.
 */
public final class InvitableRoomUserListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAction;
    public final ImageView ivClose;
    public final RecyclerView recyclerView;
    public final TextView countText;
    public final View emptyView;

    /**
     * Assignment order differs from parameter order and has no effect. ivAction and ivClose are
     * both ImageViews, so swapping them in a call would compile but exchange the action and close
     * views.
     */
    public InvitableRoomUserListBinding(ConstraintLayout rootView, ImageView ivAction, ImageView ivClose, RecyclerView recyclerView, TextView countText, View emptyView) {
        this.countText = countText;
        this.emptyView = emptyView;
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InvitableRoomUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws. The view is
     * attached before bind, so a bind failure leaves it in the parent.
     */
    public static InvitableRoomUserListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.invitable_room_user_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InvitableRoomUserListBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.iv_action;
            ImageView ivAction = ViewLookup.findChildViewById(id, view);
            if (ivAction == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            // count_text and empty_view are looked up last, so a layout missing both iv_close and
            // empty_view reports iv_close.
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // The cast to ConstraintLayout comes after all lookups, so a missing child is reported
            // before a wrong root type.
            return new InvitableRoomUserListBinding((ConstraintLayout) view, ivAction, ivClose, recyclerView, countText, emptyView);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

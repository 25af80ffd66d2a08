/*
 * Binds recommend_room_floating_view: a ConstraintLayout root and nine child views, six of them
 * TextViews, including the one named btn. inflate creates the layout and hands it to bind. bind
 * resolves the children by id in field order and builds the binding only when all nine are
 * present; otherwise it throws with the first missing id's resource name.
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
 * Binds the views of layout recommend_room_floating_view; bind fails with the id of the first missing view.
 */
public final class RecommendRoomFloatingViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final TextView nameText;
    public final ImageView genderIcon;
    public final TextView titleText;
    public final TextView countText;
    public final TextView memoText;
    public final TextView typeText;
    public final TextView btn;
    public final ImageView ivClose;

    /**
     * Six parameters share the TextView type and two share ImageView. Swapping two of them at a
     * call site would still compile but would wire views to the wrong fields, so bind's argument
     * order must match this list.
     */
    public RecommendRoomFloatingViewBinding(ConstraintLayout rootView, VAvatar avatar, TextView nameText, ImageView genderIcon, TextView titleText, TextView countText, TextView memoText, TextView typeText, TextView btn, ImageView ivClose) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.genderIcon = genderIcon;
        this.titleText = titleText;
        this.countText = countText;
        this.memoText = memoText;
        this.typeText = typeText;
        this.btn = btn;
        this.ivClose = ivClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attachment, so the caller must add the root to a hierarchy
     * itself.
     */
    public static RecommendRoomFloatingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it after
     * the inflater has been told not to attach.
     */
    public static RecommendRoomFloatingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recommend_room_floating_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The checks run from avatar to iv_close and stop at the first null. For example, if memo_text
     * and btn were both absent, the message would name memo_text. The root is cast to
     * ConstraintLayout unchecked.
     */
    public static RecommendRoomFloatingViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A break from any check leaves the block before the return and continues at the throw.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewLookup.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.gender_icon;
            ImageView genderIcon = ViewLookup.findChildViewById(id, view);
            if (genderIcon == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.memo_text;
            TextView memoText = ViewLookup.findChildViewById(id, view);
            if (memoText == null) {
                break missingId;
            }
            id = R.id.type_text;
            TextView typeText = ViewLookup.findChildViewById(id, view);
            if (typeText == null) {
                break missingId;
            }
            id = R.id.btn;
            TextView btn = ViewLookup.findChildViewById(id, view);
            if (btn == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            return new RecommendRoomFloatingViewBinding((ConstraintLayout) view, avatar, nameText, genderIcon, titleText, countText, memoText, typeText, btn, ivClose);
        }
        // The message carries the resource name of the first missing id, not its number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

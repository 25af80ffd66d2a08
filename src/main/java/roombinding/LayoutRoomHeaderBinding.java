/*
 * Holds typed references to the room header's three image views, made by inflating
 * layout_room_header or by binding a root that already exists. Both inflate overloads end in bind,
 * which looks the three views up by id in order and throws a NullPointerException that names the
 * first id not found.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the room header included in the chat room screen; rootLayout is its root.
 */
public final class LayoutRoomHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /** The included layout's root, under the name its include gives it. */
    public final ConstraintLayout rootLayout;
    /**
     * Bound to id first_image_3, while ivMenu comes from second_image and ivShare from
     * third_image, so field names and ids do not match.
     */
    public final ImageView ivMemo;
    public final ImageView ivMenu;
    public final ImageView ivShare;

    public LayoutRoomHeaderBinding(ConstraintLayout rootView, ImageView ivMemo, ImageView ivMenu, ImageView ivShare) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.ivMemo = ivMemo;
        this.ivMenu = ivMenu;
        this.ivShare = ivShare;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutRoomHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRoomHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the header's own root comes back; it is added to
        // parent only when attachToParent is true, which then needs a parent that is not null.
        View view = inflater.inflate(R.layout.layout_room_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutRoomHeaderBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.first_image_3;
            ImageView ivMemo = ViewLookup.findChildViewById(id, view);
            if (ivMemo == null) {
                break missingId;
            }
            id = R.id.second_image;
            ImageView ivMenu = ViewLookup.findChildViewById(id, view);
            if (ivMenu == null) {
                break missingId;
            }
            id = R.id.third_image;
            ImageView ivShare = ViewLookup.findChildViewById(id, view);
            if (ivShare == null) {
                break missingId;
            }
            return new LayoutRoomHeaderBinding((ConstraintLayout) view, ivMemo, ivMenu, ivShare);
        }
        // Example: if first_image_3 and second_image exist but third_image does not, id still
        // holds R.id.third_image, and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

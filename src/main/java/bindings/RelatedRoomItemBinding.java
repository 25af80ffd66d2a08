/*
 * Inflates or wraps the related_room_item layout and collects its five child views into final
 * fields. inflate always inflates without attaching, adds the view to parent itself when asked,
 * and then hands off to bind. bind looks the children up in a fixed order and either returns a
 * full binding or throws an exception that names the first absent id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Binds the views of layout related_room_item; bind fails with the id of the first missing view.
 */
public final class RelatedRoomItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView bannerImage;
    public final VAvatar curAvatar;
    public final FrameLayout containerItem;
    public final View count;
    public final TextView contentText;

    public RelatedRoomItemBinding(ConstraintLayout rootView, VImageView bannerImage, VAvatar curAvatar, FrameLayout containerItem, View count, TextView contentText) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.curAvatar = curAvatar;
        this.containerItem = containerItem;
        this.count = count;
        this.contentText = contentText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RelatedRoomItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so no layout params from a parent are applied to the root and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static RelatedRoomItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView means parent must be
        // non-null whenever attachToParent is true; a null parent there fails at addView.
        View view = inflater.inflate(R.layout.related_room_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RelatedRoomItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below and skip
        // the remaining lookups; the return inside runs only when all five views are found.
        missingId: {
            id = R.id.banner_image;
            VImageView bannerImage = ViewLookup.findChildViewById(id, view);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.cur_avatar;
            VAvatar curAvatar = ViewLookup.findChildViewById(id, view);
            if (curAvatar == null) {
                break missingId;
            }
            id = R.id.container_item;
            FrameLayout containerItem = ViewLookup.findChildViewById(id, view);
            if (containerItem == null) {
                break missingId;
            }
            id = R.id.count;
            View count = ViewLookup.findChildViewById(id, view);
            if (count == null) {
                break missingId;
            }
            id = R.id.content_text;
            TextView contentText = ViewLookup.findChildViewById(id, view);
            if (contentText == null) {
                break missingId;
            }
            // The cast requires the layout's top view to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new RelatedRoomItemBinding((ConstraintLayout) view, bannerImage, curAvatar, containerItem, count, contentText);
        }
        // This is reached only through a break, so id still holds the lookup that failed. For
        // example, a missing cur_avatar puts its full resource name into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

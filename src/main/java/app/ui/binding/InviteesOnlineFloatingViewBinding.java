/*
 * Exposes the invitees_online_floating_view layout through typed fields: a VAvatar plus several
 * TextViews and ImageViews under a ConstraintLayout root. Both inflate overloads create the view
 * and pass it to bind. bind finds each child by id in a fixed order and builds the binding only
 * when all are present; the first missing one ends bind with a NullPointerException naming its
 * resource.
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
 * Binds the views of layout invitees_online_floating_view; bind fails with the id of the first missing view.
 */
public final class InviteesOnlineFloatingViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarView;
    public final TextView text2;
    public final ImageView imageView2;
    public final TextView text3;
    public final ImageView ivClose;
    public final TextView btn;

    /**
     * text2, text3 and btn are all TextViews, and imageView2 and ivClose are both ImageViews, so
     * swapping two of them in a call compiles but binds the wrong views; bind's call follows this
     * parameter order.
     */
    public InviteesOnlineFloatingViewBinding(ConstraintLayout rootView, VAvatar avatarView, TextView text2, ImageView imageView2, TextView text3, ImageView ivClose, TextView btn) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.text2 = text2;
        this.imageView2 = imageView2;
        this.text3 = text3;
        this.ivClose = ivClose;
        this.btn = btn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InviteesOnlineFloatingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, or addView throws; the view is attached
     * before bind, so it stays attached if bind fails.
     */
    public static InviteesOnlineFloatingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.invitees_online_floating_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InviteesOnlineFloatingViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.avatar_view;
            VAvatar avatarView = ViewLookup.findChildViewById(id, view);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.text2;
            TextView text2 = ViewLookup.findChildViewById(id, view);
            if (text2 == null) {
                break missingId;
            }
            // The resource for imageView2 is image_view_2, with an underscore before the digit,
            // unlike text2 and text3, which match their field names; renaming the id in the layout
            // requires changing this reference.
            id = R.id.image_view_2;
            ImageView imageView2 = ViewLookup.findChildViewById(id, view);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.text3;
            TextView text3 = ViewLookup.findChildViewById(id, view);
            if (text3 == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.btn;
            TextView btn = ViewLookup.findChildViewById(id, view);
            if (btn == null) {
                break missingId;
            }
            // The root is cast only after all six lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new InviteesOnlineFloatingViewBinding((ConstraintLayout) view, avatarView, text2, imageView2, text3, ivClose, btn);
        }
        // The message uses the full package:type/entry name of the failed id, so a missing btn
        // gives one ending in id/btn.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

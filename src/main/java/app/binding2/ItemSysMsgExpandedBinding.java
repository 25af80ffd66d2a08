/*
 * Gives typed access to the seven views of layout item_sys_msg_expanded: the root plus an avatar,
 * a name, a gender icon, a comments row and the accept and decline texts. Inflation always ends in
 * bind, which checks the six children in order and throws for the first one missing. A binding
 * built by bind therefore holds no null fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout item_sys_msg_expanded; bind fails with the id of the first missing view.
 */
public final class ItemSysMsgExpandedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar ivAvatar;
    public final TextView tvName;
    public final ImageView ivGender;
    public final LinearLayout llComments;
    public final TextView tvAccept;
    public final TextView tvDecline;

    /**
     * Only assigns the fields. The null checks live in bind, so a binding built directly can hold
     * null views.
     */
    public ItemSysMsgExpandedBinding(ConstraintLayout rootView, VAvatar ivAvatar, TextView tvName, ImageView ivGender, LinearLayout llComments, TextView tvAccept, TextView tvDecline) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivGender = ivGender;
        this.llComments = llComments;
        this.tvAccept = tvAccept;
        this.tvDecline = tvDecline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attach.
     */
    public static ItemSysMsgExpandedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSysMsgExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the attach is done by hand below. Attaching
        // with a null parent fails at addView.
        View view = inflater.inflate(R.layout.item_sys_msg_expanded, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemSysMsgExpandedBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // There are six lookups and six possible breaks. If only iv_gender is absent, iv_avatar
        // and tv_name are found, id equals R.id.iv_gender at the break, and the message names
        // iv_gender.
        missingId: {
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.iv_gender;
            ImageView ivGender = ViewLookup.findChildViewById(id, view);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.ll_comments;
            LinearLayout llComments = ViewLookup.findChildViewById(id, view);
            if (llComments == null) {
                break missingId;
            }
            id = R.id.tv_accept;
            TextView tvAccept = ViewLookup.findChildViewById(id, view);
            if (tvAccept == null) {
                break missingId;
            }
            id = R.id.tv_decline;
            TextView tvDecline = ViewLookup.findChildViewById(id, view);
            if (tvDecline == null) {
                break missingId;
            }
            // The root cast comes last, after every child has been found. A root of another type
            // throws ClassCastException instead.
            return new ItemSysMsgExpandedBinding((ConstraintLayout) view, ivAvatar, tvName, ivGender, llComments, tvAccept, tvDecline);
        }
        // This code is reached only through a break, so id still holds the lookup that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

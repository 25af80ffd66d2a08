/*
 * Wraps the inflated ui_friend_item layout and hands out its twelve views as final fields. Either
 * inflate overload inflates the layout detached, optionally adds it to the parent, and passes the
 * root to bind. bind looks up eleven children in a fixed order and either builds the binding or
 * throws, naming the first missing ID. Every lookup must succeed, so the layout must keep the
 * avatar row, the game item views and the edit dialog views together, whichever of them a screen
 * uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Row binding shared by the mute record list, the game list and the quick message edit dialog: one layout holds the views of all three.
 */
public final class FriendItemBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final VAvatar ava;
    public final TextView tvNickname;
    public final TextView tvRemaining;
    public final ImageView ivSet;
    public final ConstraintLayout containerGameItem;
    public final VImageView vivGameIcon;
    public final MarqueeTextView tvGameName;
    public final TextView tvNew;
    public final EditText etSyviDor;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    /**
     * Stores the views as given without checks; bind is the path that guarantees none is null.
     */
    public FriendItemBinding(ConstraintLayout rootView, VAvatar ava, TextView tvNickname, TextView tvRemaining, ImageView ivSet, ConstraintLayout containerGameItem, VImageView vivGameIcon, MarqueeTextView tvGameName, TextView tvNew, EditText etSyviDor, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.ava = ava;
        this.tvNickname = tvNickname;
        this.tvRemaining = tvRemaining;
        this.ivSet = ivSet;
        this.containerGameItem = containerGameItem;
        this.vivGameIcon = vivGameIcon;
        this.tvGameName = tvGameName;
        this.tvNew = tvNew;
        this.etSyviDor = etSyviDor;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes in the XML have no container to build
     * LayoutParams from, so they are dropped until the view is added somewhere.
     */
    public static FriendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes the call return the layout root itself rather than
        // parent, while a non-null parent still supplies matching LayoutParams.
        View view = inflater.inflate(R.layout.ui_friend_item, parent, false);
        if (attachToParent) {
            // parent must be non-null here; inflate(inflater) passes null with false, so it never
            // reaches this line.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in a fixed order, and the first null one stops the search, so later views are
     * not looked up at all. The final cast throws ClassCastException if view is not a
     * ConstraintLayout.
     */
    public static FriendItemBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each break skips the return and lands on the throw below, with id naming the failed
        // lookup.
        missingId: {
            id = R.id.ava;
            VAvatar ava = ViewLookup.findChildViewById(id, view);
            if (ava == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewLookup.findChildViewById(id, view);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_remaining;
            TextView tvRemaining = ViewLookup.findChildViewById(id, view);
            if (tvRemaining == null) {
                break missingId;
            }
            id = R.id.iv_set;
            ImageView ivSet = ViewLookup.findChildViewById(id, view);
            if (ivSet == null) {
                break missingId;
            }
            id = R.id.container_game_item;
            ConstraintLayout containerGameItem = ViewLookup.findChildViewById(id, view);
            if (containerGameItem == null) {
                break missingId;
            }
            id = R.id.viv_game_icon;
            VImageView vivGameIcon = ViewLookup.findChildViewById(id, view);
            if (vivGameIcon == null) {
                break missingId;
            }
            id = R.id.tv_game_name;
            MarqueeTextView tvGameName = ViewLookup.findChildViewById(id, view);
            if (tvGameName == null) {
                break missingId;
            }
            id = R.id.tv_new;
            TextView tvNew = ViewLookup.findChildViewById(id, view);
            if (tvNew == null) {
                break missingId;
            }
            id = R.id.et_syvi_dor;
            EditText etSyviDor = ViewLookup.findChildViewById(id, view);
            if (etSyviDor == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewLookup.findChildViewById(id, view);
            if (tvConfirm == null) {
                break missingId;
            }
            return new FriendItemBinding((ConstraintLayout) view, ava, tvNickname, tvRemaining, ivSet, containerGameItem, vivGameIcon, tvGameName, tvNew, etSyviDor, tvCancel, tvConfirm);
        }
        // Turns the numeric id into its full resource name so the message says which view is
        // missing.
        String name = view.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a layout without one of the views fails at bind time
        // instead of producing a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

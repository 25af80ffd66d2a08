/*
 * Holds the invite screen's views: a search row with input, clear icon and search button, followed
 * by a found-user card with avatar, name, user id, country image, tip and status text, plus event,
 * binding and invite-id labels. The inflate overloads create the tree from fragment_invite and
 * hand its root to bind. bind performs twelve lookups in a fixed sequence. It returns a binding
 * only when every lookup yields a view, and otherwise throws a NullPointerException naming the
 * first id that failed. Callers can also construct the binding directly from views they already
 * hold.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_invite for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentInviteBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etSearchInput;
    public final ImageView ivClear;
    public final TextView tvSearch;
    public final TextView tvInviteEvent;
    public final TextView tvBinding;
    public final VImageView avatar;
    public final TextView tvName;
    public final TextView tvUserId;
    public final VImageView vivCountry;
    public final TextView tvFoundTip;
    public final TextView tvStatus;
    public final TextView tvInviteId;

    /**
     * No argument is checked here. A caller that builds the binding directly can leave a field
     * null, which bind itself never does.
     */
    public FragmentInviteBinding(ConstraintLayout rootView, EditText etSearchInput, ImageView ivClear, TextView tvSearch, TextView tvInviteEvent, TextView tvBinding, VImageView avatar, TextView tvName, TextView tvUserId, VImageView vivCountry, TextView tvFoundTip, TextView tvStatus, TextView tvInviteId) {
        this.rootView = rootView;
        this.etSearchInput = etSearchInput;
        this.ivClear = ivClear;
        this.tvSearch = tvSearch;
        this.tvInviteEvent = tvInviteEvent;
        this.tvBinding = tvBinding;
        this.avatar = avatar;
        this.tvName = tvName;
        this.tvUserId = tvUserId;
        this.vivCountry = vivCountry;
        this.tvFoundTip = tvFoundTip;
        this.tvStatus = tvStatus;
        this.tvInviteId = tvInviteId;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument overload passes a null parent and false, so the addView step in the full
     * overload is never reached from here.
     */
    public static FragmentInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is always handled by the addView call below rather than by the inflater,
        // which keeps the inflated root as the value given to bind.
        View view = inflater.inflate(R.layout.fragment_invite, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentInviteBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first null. Views after a missing one are
            // never searched, so a layout missing both tv_name and tv_status reports only tv_name.
            id = R.id.et_search_input;
            EditText etSearchInput = ViewLookup.findChildViewById(id, view);
            if (etSearchInput == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewLookup.findChildViewById(id, view);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = ViewLookup.findChildViewById(id, view);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.tv_invite_event;
            TextView tvInviteEvent = ViewLookup.findChildViewById(id, view);
            if (tvInviteEvent == null) {
                break missingId;
            }
            id = R.id.tv_binding;
            TextView tvBinding = ViewLookup.findChildViewById(id, view);
            if (tvBinding == null) {
                break missingId;
            }
            // avatar and viv_country are both VImageView. Every other child besides the input and
            // the clear icon is held as a plain TextView.
            id = R.id.avatar;
            VImageView avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            TextView tvUserId = ViewLookup.findChildViewById(id, view);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.viv_country;
            VImageView vivCountry = ViewLookup.findChildViewById(id, view);
            if (vivCountry == null) {
                break missingId;
            }
            id = R.id.tv_found_tip;
            TextView tvFoundTip = ViewLookup.findChildViewById(id, view);
            if (tvFoundTip == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewLookup.findChildViewById(id, view);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_invite_id;
            TextView tvInviteId = ViewLookup.findChildViewById(id, view);
            if (tvInviteId == null) {
                break missingId;
            }
            // Many parameters share the type TextView. Swapping two of them here would still
            // compile but bind the wrong views, so this list must track the constructor order
            // exactly.
            return new FragmentInviteBinding((ConstraintLayout) view, etSearchInput, ivClear, tvSearch, tvInviteEvent, tvBinding, avatar, tvName, tvUserId, vivCountry, tvFoundTip, tvStatus, tvInviteId);
        }
        // Only reached through a break, so id holds the failed lookup's constant. That constant is
        // turned into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

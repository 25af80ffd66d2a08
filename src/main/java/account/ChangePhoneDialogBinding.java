/*
 * Holds change_phone_dialog's three children: the phone text, the change text and the admin list.
 * inflate inflates the layout without attaching, adds it to the parent when asked, then passes it
 * to bind. bind looks up the ids in order and, at the first null, throws with that id's resource
 * name.
 */
package account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout change_phone_dialog: the bound phone, the change button and the list of
 * customer service admins.
 */
public final class ChangePhoneDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvPhone;
    public final TextView tvChange;
    public final RecyclerView rvCs;

    public ChangePhoneDialogBinding(LinearLayout rootView, TextView tvPhone, TextView tvChange, RecyclerView rvCs) {
        this.rootView = rootView;
        this.tvPhone = tvPhone;
        this.tvChange = tvChange;
        this.rvCs = rvCs;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate here, so callers must pass parent and attachToParent; true with a null
     * parent throws NullPointerException at addView.
     */
    public static ChangePhoneDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.change_phone_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChangePhoneDialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_phone;
            TextView tvPhone = ViewLookup.findChildViewById(id, view);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.tv_change;
            TextView tvChange = ViewLookup.findChildViewById(id, view);
            if (tvChange == null) {
                break missingId;
            }
            id = R.id.rv_cs;
            RecyclerView rvCs = ViewLookup.findChildViewById(id, view);
            if (rvCs == null) {
                break missingId;
            }
            // All three ids were found; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new ChangePhoneDialogBinding((LinearLayout) view, tvPhone, tvChange, rvCs);
        }
        // Example: with tv_phone and rv_cs both absent, the block breaks at tv_phone, so only that
        // name appears in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

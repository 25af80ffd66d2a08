package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout received_status_dialog: the "not received" row and the "other" row of
 * the recharge received-status sheet. bind fails with the id of the first missing view.
 */
public final class ReceivedStatusBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clNotReceived;
    public final ConstraintLayout clOther;

    public ReceivedStatusBinding(ConstraintLayout rootView, ConstraintLayout clNotReceived, ConstraintLayout clOther) {
        this.rootView = rootView;
        this.clNotReceived = clNotReceived;
        this.clOther = clOther;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ReceivedStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReceivedStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.received_status_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ReceivedStatusBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.cl_not_received;
            ConstraintLayout clNotReceived = ViewLookup.findChildViewById(id, view);
            if (clNotReceived == null) {
                break missingId;
            }
            id = R.id.cl_other;
            ConstraintLayout clOther = ViewLookup.findChildViewById(id, view);
            if (clOther == null) {
                break missingId;
            }
            return new ReceivedStatusBinding((ConstraintLayout) view, clNotReceived, clOther);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Creates or wraps the action_sheet layout and exposes a delete label, a delete divider and an
 * upload row. Both inflate overloads funnel into bind, which requires each of the three ids under
 * the root and reports the first absent one by resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout action_sheet for its screen; bind fails with the id of the first missing view.
 */
public final class ActionSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvDelete;
    public final View dividerDelete;
    public final LinearLayout llUpload;

    public ActionSheetBinding(ConstraintLayout rootView, TextView tvDelete, View dividerDelete, LinearLayout llUpload) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.dividerDelete = dividerDelete;
        this.llUpload = llUpload;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root comes back detached and without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    public static ActionSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.action_sheet, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after an unattached inflate, so attachToParent true with a
            // null parent throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActionSheetBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_delete;
            TextView tvDelete = ViewLookup.findChildViewById(id, view);
            if (tvDelete == null) {
                break missingId;
            }
            id = R.id.divider_delete;
            View dividerDelete = ViewLookup.findChildViewById(id, view);
            if (dividerDelete == null) {
                break missingId;
            }
            id = R.id.ll_upload;
            LinearLayout llUpload = ViewLookup.findChildViewById(id, view);
            if (llUpload == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException instead of the missing-view error.
            return new ActionSheetBinding((ConstraintLayout) view, tvDelete, dividerDelete, llUpload);
        }
        String missingId = view.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name, for example one
        // ending in id/ll_upload when only that row is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

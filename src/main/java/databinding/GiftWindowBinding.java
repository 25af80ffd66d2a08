/*
 * Wraps the gift_window layout: inflate builds the views, and bind requires four children under a
 * ConstraintLayout root, looked up in this order: toggle_area, check_box, tv_cancel and tv_ok. The
 * first null lookup stops bind with a NullPointerException naming that id, so a returned binding
 * holds all four.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout gift_window; bind fails with the id of the first missing view.
 */
public final class GiftWindowBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed only as View, so callers get no CheckBox or TextView methods through it.
     */
    public final View toggleArea;
    public final CheckBox checkBox;
    public final TextView tvCancel;
    public final TextView tvOk;

    public GiftWindowBinding(ConstraintLayout rootView, View toggleArea, CheckBox checkBox, TextView tvCancel, TextView tvOk) {
        this.rootView = rootView;
        this.toggleArea = toggleArea;
        this.checkBox = checkBox;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GiftWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false leaves attaching to addView below, and the parent only lends layout
        // parameters. attachToParent true with a null parent throws NullPointerException.
        View view = inflater.inflate(R.layout.gift_window, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GiftWindowBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.toggle_area;
            View toggleArea = ViewLookup.findChildViewById(id, view);
            if (toggleArea == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = ViewLookup.findChildViewById(id, view);
            if (tvOk == null) {
                break missingId;
            }
            // Only reached when all four lookups return non-null; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new GiftWindowBinding((ConstraintLayout) view, toggleArea, checkBox, tvCancel, tvOk);
        }
        // Example: with toggle_area and check_box present but tv_cancel missing, id is tv_cancel
        // and tv_ok is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

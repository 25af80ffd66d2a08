/*
 * Inflates a ConstraintLayout holding a RadioGroup, a title text and an ok text, and binds the
 * three. bind checks them in that order and throws a NullPointerException with the first missing
 * one's resource name. inflate attaches the view to parent first when asked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RadioGroup radioGroup;
    public final TextView titleText;
    public final TextView tvOk;

    public RadioBinding(ConstraintLayout root, RadioGroup radio, TextView title, TextView tvOk) {
        // Assignment order differs from parameter order; this does not matter for final fields
        // that are each set once.
        this.tvOk = tvOk;
        this.rootView = root;
        this.radioGroup = radio;
        this.titleText = title;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static RadioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.radio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RadioBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.radio_group;
            RadioGroup radio = ViewLookup.findChildViewById(id, view);
            if (radio == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            // Last child checked; its id appears in the message only when the radio group and
            // title were both found.
            TextView tvOk = ViewLookup.findChildViewById(id, view);
            if (tvOk == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new RadioBinding((ConstraintLayout) view, radio, title, tvOk);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

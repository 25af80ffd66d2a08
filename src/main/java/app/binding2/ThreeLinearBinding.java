/*
 * Inflates a LinearLayout containing three nested LinearLayouts and binds them in first, second,
 * third order. The first absent one is named by its resource name in a NullPointerException.
 * inflate attaches the view to parent first when asked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeLinearBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * All three children are LinearLayouts, so swapped constructor arguments would compile and
     * bind the wrong views.
     */
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;

    public ThreeLinearBinding(LinearLayout root, LinearLayout first, LinearLayout second, LinearLayout thirdLayout) {
        this.rootView = root;
        this.firstLayout = first;
        this.secondLayout = second;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ThreeLinearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThreeLinearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.three_linear, parent, false);
        // Attaching happens before bind, so a bind failure leaves the new view inside parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ThreeLinearBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.first_layout;
            LinearLayout first = ViewLookup.findChildViewById(id, view);
            if (first == null) {
                break missingId;
            }
            id = R.id.second_layout;
            LinearLayout second = ViewLookup.findChildViewById(id, view);
            if (second == null) {
                break missingId;
            }
            id = R.id.third_layout;
            LinearLayout thirdLayout = ViewLookup.findChildViewById(id, view);
            // Reached only when the first two exist; if this one is missing, the message names
            // third_layout.
            if (thirdLayout == null) {
                break missingId;
            }
            // A root other than LinearLayout throws ClassCastException here, after all three
            // lookups.
            return new ThreeLinearBinding((LinearLayout) view, first, second, thirdLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

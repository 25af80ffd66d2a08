/*
 * Inflates the linear_text_triple layout and binds three text views under a LinearLayout root.
 * inflate creates the root, adds it to parent when attachToParent is true, and passes it to bind.
 * bind looks up text_view1, text_view2 and text_view3 in order and throws a NullPointerException
 * naming the first one not found.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextTripleBinding implements ViewBinding {
    /**
     * bind always stores 0, and getRoot returns rootView for any value, so the field changes
     * nothing inside this class.
     */
    public final int variant;

    public final LinearLayout rootView;
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public LinearTextTripleBinding(
            LinearLayout rootView,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public static LinearTextTripleBinding inflate(LayoutInflater inflater) {
        // The one-argument form passes a null parent and false, so the root comes back unattached
        // and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static LinearTextTripleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.linear_text_triple, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearTextTripleBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.text_view1;
            TextView textView1 = ViewLookup.findChildViewById(id, view);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.text_view2;
            TextView textView2 = ViewLookup.findChildViewById(id, view);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.text_view3;
            TextView textView3 = ViewLookup.findChildViewById(id, view);
            if (textView3 == null) {
                break missingId;
            }
            // The fields are filled only when all three lookups succeeded, so a binding from bind
            // has no null text view.
            return new LinearTextTripleBinding((LinearLayout) view, textView1, textView2, textView3, 0);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

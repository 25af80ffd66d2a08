/*
 * Inflates the constraint_dual_text layout and binds its two text views to fields. inflate creates
 * the view tree and passes it to bind. bind finds text_view1 and text_view2 under the root and
 * throws if either is absent. bind can also be called directly on a view that is already inflated.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintDualTextBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootView;
    public final TextView textView2;

    public final TextView textView1;

    public ConstraintDualTextBinding(
            ConstraintLayout rootView,
            TextView textView1,
            TextView textView2,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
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

    public static ConstraintDualTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintDualTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater so that the root gets layout params that fit it.
        // Attaching is left to the explicit addView below, and a null parent with attachToParent
        // true fails there with a NullPointerException.
        View view = inflater.inflate(R.layout.constraint_dual_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintDualTextBinding bind(View view) {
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
            // Bindings built here carry variant 0. The cast requires the root to be a
            // ConstraintLayout, or it throws ClassCastException.
            return new ConstraintDualTextBinding((ConstraintLayout) view, textView1, textView2, 0);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

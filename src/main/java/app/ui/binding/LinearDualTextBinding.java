/*
 * Inflates the linear_dual_text layout, a LinearLayout root with two text views, tv_text1 and
 * tv_text2. inflate builds the root, attaches it when asked, then delegates to bind. bind finds
 * both views or throws a NullPointerException naming the first missing id.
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

public final class LinearDualTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvText1;
    public final TextView tvText2;

    public LinearDualTextBinding(
            LinearLayout rootView,
            TextView tvText1,
            TextView tvText2) {
        this.rootView = rootView;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LinearDualTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearDualTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. parent still shapes the root's layout
        // params, and addView below attaches the root when attachToParent is true.
        View view = inflater.inflate(R.layout.linear_dual_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearDualTextBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tv_text1;
            TextView tvText1 = ViewLookup.findChildViewById(id, view);
            if (tvText1 == null) {
                break missingId;
            }
            id = R.id.tv_text2;
            TextView tvText2 = ViewLookup.findChildViewById(id, view);
            if (tvText2 == null) {
                break missingId;
            }
            // The root must be a LinearLayout here, unlike the ConstraintLayout roots of the
            // neighbouring bindings. Any other type throws ClassCastException.
            return new LinearDualTextBinding((LinearLayout) view, tvText1, tvText2);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

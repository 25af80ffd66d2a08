/*
 * Inflates a ConstraintLayout holding a title TextView and a subtitle TextView and binds both,
 * title first. The first missing one is named by its resource name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    public TwoLabelBinding(ConstraintLayout root, TextView title, TextView subtitle) {
        this.rootView = root;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TwoLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the new root is returned rather than parent, and bind casts
        // that root.
        View view = inflater.inflate(R.layout.two_label, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TwoLabelBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            // Looked up only if the title exists. Both children are TextViews, so swapped
            // constructor arguments would still compile.
            TextView subtitle = ViewLookup.findChildViewById(id, view);
            if (subtitle == null) {
                break missingId;
            }
            // The root cast comes after both lookups; a root other than ConstraintLayout throws
            // ClassCastException.
            return new TwoLabelBinding((ConstraintLayout) view, title, subtitle);
        }
        // Example: title present and subtitle missing, so id holds R.id.subtitle_text and the
        // message ends with id/subtitle_text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
